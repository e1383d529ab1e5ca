/*
 * Builds the apps section for an alert from six inputs: the alert row, its parameters, the patient
 * details, the third-party apps, the current user's info and the conversation context. Waveform
 * info comes from the alert row's unit and bed values through zipTwoAndMap. The apps pass through
 * the shared template handler, which is loaded with resolvers just before applyTemplates runs.
 * Both results go into one apps view model under a section built with showAlerts, and the list
 * stays empty when both are absent.
 */
package app.alert.thirdparty

import app.chat.info.ChatInfoAppsViewModel
import app.chat.info.RecyclerViewViewModel
import app.chat.info.ReadOnlyViewModelList
import app.chat.info2.AlertInfoRepository.AlertInfoRow
import app.alerts.ConversationContext
import app.conversation.detail.PatientDetails
import io.reactivex.rxjava3.functions.Function6
import app.util.zipTwoAndMap
import thirdparty.model.ThirdPartyAppModel

internal class AppsBundleMapper(val dependencies: ChatInfoLoader,
                                                           val showAlerts: Boolean
) : Function6<AlertInfoRow, Map<String, String>, PatientDetails, List<ThirdPartyAppModel>, MyInfo, ConversationContext, List<RecyclerViewViewModel>> {

    override fun apply(alertInfo: AlertInfoRow,
                   alertParameters: Map<String, String>,
                   patientDetails: PatientDetails,
                   apps: List<ThirdPartyAppModel>,
                   myInfo: MyInfo,
                   conversationContext: ConversationContext): List<RecyclerViewViewModel> {

        val viewModels = mutableListOf<RecyclerViewViewModel>()

        val garvoriaInfo = alertInfo.run {
            zipTwoAndMap(garvoRiaOneUnit, garvoRiaOneBed, GarvoRiaPatientInfoBuilder(dependencies.thirdPartyGarvoRiaApp, this))
        }

        // Resolver order sets priority: a placeholder takes the first non-empty value from my
        // info, then the alert parameters, then the patient details, then the conversation
        // context.
        val modifiedApps = dependencies.thirdPartyAppTemplateHandler.run {
            this.apps.run {
                clear()
                add(MyInfoResolver(myInfo))
                add(MapPropertyResolver(alertParameters))
                add(PatientDetailsResolver(patientDetails))
                add(ConversationContextResolver(conversationContext))
            }
            // This apps is the function's list of app models, because the parameter shadows the
            // handler's resolver list, which is reached only as this.apps.
            applyTemplates(apps)
        }

        if (garvoriaInfo != null || modifiedApps.isNotEmpty()) {
            val appsSection = dependencies.collapsibleViewModelMapper.createAppsSection(showAlerts)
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
