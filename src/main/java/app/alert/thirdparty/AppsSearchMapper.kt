/*
 * Maps a patient search result into the rows of an apps section, with the section's extras flag
 * fixed at construction. The waveform info and the filtered app list both come from the same
 * patient details. If either one is present, both are placed into one apps view model under a new
 * section, waveform first. Otherwise the returned list is empty.
 */
package app.alert.thirdparty

import app.chat.info.ChatInfoAppsViewModel
import app.chat.info.RecyclerViewViewModel
import app.chat.info.ReadOnlyViewModelList
import app.conversation.detail.PatientDetails
import app.directory.roster.model.PatientSearchItem
import io.reactivex.rxjava3.functions.Function3
import thirdparty.model.ThirdPartyAppModel

internal class AppsSearchMapper<T1, T2, T3, R>(private val dependencies: ThirdPartyAppsDependencies2,
                                               private val patientSearchItem: PatientSearchItem,
                                               private val withExtras: Boolean
) : Function3<PatientDetails, List<ThirdPartyAppModel>, MyInfo, List<RecyclerViewViewModel>> {

    /**
     * The patient identity comes from the constructed search item, while patientDetails supplies the details
     * used both for the waveform and for template values.
     */
    override fun apply(patientDetails: PatientDetails,
                   apps: List<ThirdPartyAppModel>,
                   myInfo: MyInfo): List<RecyclerViewViewModel> {

        val viewModels = mutableListOf<RecyclerViewViewModel>()

        val garvoriaInfo = patientDetails.run {
            dependencies.thirdPartyGarvoRiaApp.buildPatientInfo(patientSearchItem.jid.orEmpty(), this)
        }

        val patientApps = patientDetails.run {
            // fetchAppsForPatientSearch replaces the handler's shared resolvers with my info, then
            // the search item, then the patient details, in that priority order. It then drops
            // apps left with a missing value, and apps with unopenable URLs unless they are marked
            // alwaysSet.
            dependencies.thirdPartyAppTemplateHandler.fetchAppsForPatientSearch(apps, myInfo, patientSearchItem, this)
        }

        if (garvoriaInfo != null || patientApps.isNotEmpty()) {
            val appsSection = dependencies.collapsibleViewModelMapper.createAppsSection(withExtras)
            // Waveform
            val waveformItems = garvoriaInfo?.let { dependencies.viewModelTransformer.createWaveformItem(it) }
            val appItems = dependencies.viewModelTransformer.mapApps(patientApps)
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
