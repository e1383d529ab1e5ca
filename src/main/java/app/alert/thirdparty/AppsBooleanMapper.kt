/*
 * Turns a patient's details, the available third-party apps, the current user's info and a flag
 * into the rows of an apps section. The template handler loads its resolvers and fills the URL
 * placeholders. The waveform info and the apps that remain are then placed under a section header
 * in one apps view model. An empty list comes back when there is neither waveform info nor any app
 * left.
 */
package app.alert.thirdparty

import app.chat.info.ChatInfoAppsViewModel
import app.chat.info.RecyclerViewViewModel
import app.chat.info.ReadOnlyViewModelList
import app.conversation.detail.PatientDetails
import app.directory.roster.model.PatientSearchItem
import io.reactivex.rxjava3.functions.Function4
import thirdparty.model.ThirdPartyAppModel

internal class AppsBooleanMapper<T1, T2, T3, T4, R>(private val dependencies: ThirdPartyAppsDependencies,
                                                    private val patientSearchItem: PatientSearchItem
) : Function4<PatientDetails, List<ThirdPartyAppModel>, MyInfo, Boolean, List<RecyclerViewViewModel>> {

    override fun apply(patientDetails: PatientDetails,
                   apps: List<ThirdPartyAppModel>,
                   myInfo: MyInfo, withExtras: Boolean): List<RecyclerViewViewModel> {

        val viewModels = mutableListOf<RecyclerViewViewModel>()

        val garvoriaInfo = patientDetails.run {
            // A null jid on the search item is passed on as an empty string.
            dependencies.thirdPartyGarvoRiaApp.buildPatientInfo(patientSearchItem.jid.orEmpty(), this)
        }

        val patientApps = patientDetails.run {
            dependencies.thirdPartyAppTemplateHandler.fetchAppsForPatientSearch(apps, myInfo, patientSearchItem, this)
        }

        if (garvoriaInfo != null || patientApps.isNotEmpty()) {
            val appsSection = dependencies.collapsibleViewModelMapper.createAppsSection(withExtras)
            // Waveform
            val waveformItems = garvoriaInfo?.let { dependencies.viewModelTransformer.createWaveformItem(it) }
            val appItems = dependencies.viewModelTransformer.mapApps(patientApps)
            // Waveform items come before the app items; without waveform info the list holds only
            // the apps.
            viewModels.addAll(ReadOnlyViewModelList(
                    appsSection,
                    listOf(
                            // Waveform & apps
                            ChatInfoAppsViewModel(if (waveformItems != null) waveformItems + appItems else appItems)
                    ))
            )
        }
        return viewModels
    }
}
