/*
 * Combines patient details, third-party apps, the current user's info and the conversation context
 * into the rows of an apps section; the patient id and the extras flag are fixed at construction.
 * The shared template handler is reloaded with resolvers before its templates are applied, so
 * afterwards its resolver list reflects this call. The waveform info and the remaining apps share
 * one apps view model, waveform items first. When there is no waveform info and no app remains, an
 * empty list is returned.
 */
package app.alert.thirdparty

import app.chat.info.ChatInfoAppsViewModel
import app.chat.info.RecyclerViewViewModel
import app.chat.info.ReadOnlyViewModelList
import app.alerts.ConversationContext
import app.conversation.detail.PatientDetails
import io.reactivex.rxjava3.functions.Function4
import thirdparty.model.ThirdPartyAppModel

internal class PatientAppsMapper<T1, T2, T3, T4, R>(val dependencies: ThirdPartyAppsDependencies2,
                                                    val patientId: String,
                                                    val withExtras: Boolean
) : Function4<PatientDetails, List<ThirdPartyAppModel>, MyInfo, ConversationContext, List<RecyclerViewViewModel>> {
    override fun apply(patientDetails: PatientDetails, apps: List<ThirdPartyAppModel>, myInfo: MyInfo, conversationContext: ConversationContext): List<RecyclerViewViewModel> {

        val viewModels = mutableListOf<RecyclerViewViewModel>()

        val garvoriaInfo = patientDetails.run {
            // The waveform info is keyed by the patientId given to the constructor, not by
            // anything in patientDetails.
            dependencies.thirdPartyGarvoRiaApp.buildPatientInfo(patientId, patientDetails)
        }

        // Placeholders resolve first from my info, then from the patient details, then from the
        // conversation context; alert parameters and search items are not consulted here.
        val modifiedApps = dependencies.thirdPartyAppTemplateHandler.run {
            this.apps.run {
                clear()
                add(MyInfoResolver(myInfo))
                add(PatientDetailsResolver(patientDetails))
                add(ConversationContextResolver(conversationContext))
            }
            applyTemplates(apps)
        }

        if (garvoriaInfo != null || modifiedApps.isNotEmpty()) {
            val appsSection = dependencies.collapsibleViewModelMapper.createAppsSection(withExtras)
            // Waveform
            val waveformItems = garvoriaInfo?.let { dependencies.viewModelTransformer.createWaveformItem(it) }
            // All apps
            val appItems = dependencies.viewModelTransformer.mapApps(modifiedApps)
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
