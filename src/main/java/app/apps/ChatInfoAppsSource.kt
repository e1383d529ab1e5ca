/*
 * Builds the apps section of a chat info screen as a stream of recycler view model lists wrapped
 * in Request. getAppsForConversation chooses one of three pipelines by conversation type and by
 * whether an alert, a patient and a patient jid are present. Each pipeline combines the app
 * catalog, the user's info from thirdPartyAppTemplateHandler, and alert or conversation data.
 * getThirdPartyPatientInfoApps builds a similar pipeline for patient conversations. Both pass
 * through RequestTransformer and replace any Request.Error with the static section from
 * getChatInfoApps, which the separate error mapper classes also call.
 */
package app.apps

import app.alert.thirdparty.GarvoRiaFetchFunction
import app.alert.thirdparty.AppItemMapper
import app.alert.thirdparty.ChatInfoCombiner
import app.alert.thirdparty.ChatInfoCombinerWithoutConversation
import app.alert.thirdparty.ChatInfoLoader
import app.alert.thirdparty.ThirdPartyAppTemplateHandler
import app.alert.thirdparty.ThirdPartyAppsDependencies
import app.alert.thirdparty.ThirdPartyAppsDependencies2
import app.alerts.Conversation
import app.chat.ChatInfoListBuilder
import app.chat.info.RecyclerViewViewModel
import app.chat.info2.ChatInfoResources
import app.chat.info2.Request
import app.chat.info2.RequestTransformer
import app.directory.subheader.SubheaderId
import app.directory.subheader.SubheaderStateStore
import app.util.UriUtils
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import app.alert.thirdparty.AppsBundleMapper
import app.alert.thirdparty.PatientAppsMapper
import unnamed.ListMapper
import unnamed.ListMergeFunction

/**
 * Names such as thirdPartyAppsRepository and patientService are not properties of this class.
 * Inside each with block they resolve against the dependency object used as the receiver.
 */
class ChatInfoAppsSource(
        val chatInfoStringResources: ChatInfoResources,
        val collapsibleViewModelMapper: ChatInfoListBuilder,
        val thirdPartyAppTemplateHandler: ThirdPartyAppTemplateHandler,
        val viewModelTransformer: AppItemMapper,
        val thirdPartyAlertApps: ChatInfoLoader,
        val thirdPartyPatientWorkspaceApps: ThirdPartyAppsDependencies,
        val thirdPartyPatientInfoApps: ThirdPartyAppsDependencies2,
        val subheaderRepository: SubheaderStateStore
) {

    /**
     * A null conversation gives a single Success holding an empty list, and the stream then
     * completes. Otherwise the stream keeps emitting as its sources change, and expanded is passed
     * through to the mappers and to the fallback section.
     */
    fun getAppsForConversation(conversation: Conversation?, expanded: Boolean, patientJid: String?): Observable<Request<List<RecyclerViewViewModel>>> {
        return if (conversation != null) {
            with(thirdPartyAlertApps) {
                // The mass alert branch is checked first and takes neither a patient nor a
                // conversation context.
                if (conversation.conversationType == Conversation.ConversationType.MASS_ALERT) {
                    val alertInfo = loadChatInfo(conversation.idAsString)
                    // combineLatest emits nothing until all three sources have emitted once. After
                    // that, any change in the app catalog, the user info or the alert parameters
                    // rebuilds the app list.
                    val massAlertApps = Observable.combineLatest(
                            thirdPartyAppsRepository.observeApps(),
                            thirdPartyAppTemplateHandler.myInfoObservable,
                            alertParameterRepository.getParameterMap(conversation.alert),
                            ChatInfoCombinerWithoutConversation(this)
                    ).map(ListMapper<Any, Any>(0, this))
                    // Inside the with block, this is thirdPartyAlertApps, not ChatInfoAppsSource.
                    // The 0 given here and to ListMapper differs from the 1 used in the default
                    // branch.
                    Observable.combineLatest(alertInfo, massAlertApps, ListMergeFunction<List<AppsItemViewModel>, Any, List<RecyclerViewViewModel>>(0, this, expanded))
                } else if (conversation.hasAlert() && conversation.hasPatient() && !patientJid.isNullOrEmpty()) {
                    // Merging Flowable.just into the change reports starts one fetch at
                    // subscription without waiting for a change. flatMap keeps earlier fetches
                    // running, so results are emitted in the order they arrive, and errors are not
                    // delayed.
                    val conversationId = conversation.idAsString
                    // Alert info is fetched again every time the alert info query reports a change
                    val alertInfo = Flowable.merge(alertInfoQuery.watchConversation(conversationId), Flowable.just(UriUtils.anyUri))
                            .flatMap(GarvoRiaFetchFunction(thirdPartyGarvoRiaApp, conversationId), false, Flowable.bufferSize(), Flowable.bufferSize())
                            .toObservable()
                    // The patient is fetched once. No list is produced until all six sources have
                    // emitted, and AppsBundleMapper receives thirdPartyAlertApps and expanded.
                    Observable.combineLatest(
                            alertInfo,
                            alertParameterRepository.getParameterMap(conversation.alert),
                            patientService.fetchPatient(patientJid).toObservable(),
                            thirdPartyAppsRepository.observeApps(),
                            thirdPartyAppTemplateHandler.myInfoObservable,
                            conversationContextRepository.getConversationContextSingle(conversation.idAsString),
                            AppsBundleMapper(this, expanded)
                    )
                } else {
                    // The default branch works like the mass alert branch but also waits for the
                    // conversation context.
                    val alertInfo = loadChatInfo(conversation.idAsString)
                    val alertApps = Observable.combineLatest(
                            thirdPartyAppsRepository.observeApps(),
                            thirdPartyAppTemplateHandler.myInfoObservable,
                            alertParameterRepository.getParameterMap(conversation.alert),
                            conversationContextRepository.getConversationContextSingle(conversation.idAsString),
                            ChatInfoCombiner(this)
                    ).map(ListMapper<Any, Any>(1, this))
                    Observable.combineLatest(alertInfo, alertApps, ListMergeFunction<List<AppsItemViewModel>, Any, List<RecyclerViewViewModel>>(1, this, expanded))
                }
            }.compose(RequestTransformer()).map { chatInfoAppsResponse ->
                // Errors fall back to the static apps section
                when (chatInfoAppsResponse) {
                    is Request.Error<*> -> Request.Success(getChatInfoApps(expanded))
                    else -> chatInfoAppsResponse
                }
            }
        } else {
            // Without a conversation there is nothing to show, so this emits no fallback section.
            Observable.just(Request.Success(emptyList<RecyclerViewViewModel>()))
        }
    }

    /**
     * The apps of a patient's conversation without an alert: the patient's waveform and the
     * third-party apps filled in from the user, the patient and the conversation's context; an
     * error gives the static apps section.
     */
    fun getThirdPartyPatientInfoApps(patientJid: String, expanded: Boolean, conversationId: String): Observable<Request<List<RecyclerViewViewModel>>> =
            with(thirdPartyPatientInfoApps) {
                // PatientAppsMapper receives thirdPartyPatientInfoApps as this. The with block
                // closes before compose, so ErrorToAppsMapper receives this ChatInfoAppsSource.
                Observable.combineLatest(
                        patientService.fetchPatient(patientJid).toObservable(),
                        thirdPartyAppsRepository.observeApps(),
                        thirdPartyAppTemplateHandler.myInfoObservable,
                        conversationContextRepository.getConversationContextSingle(conversationId),
                        PatientAppsMapper<Any, Any, Any, Any, Any>(this, patientJid, expanded))
            }.compose(RequestTransformer()).map(ErrorToAppsMapper<Request<List<RecyclerViewViewModel>>, Any>(this, expanded))

    /**
     * Builds the static section that every error path falls back to, using the apps subheader id,
     * the header and error strings, and the given expansion flag.
     */
    fun getChatInfoApps(expanded: Boolean): List<RecyclerViewViewModel> = collapsibleViewModelMapper.createErrorSection(
            SubheaderId.CHAT_INFO_APPS,
            chatInfoStringResources.resources.getString(R.string.chat_info_header_app),
            chatInfoStringResources.resources.getString(R.string.chat_info_apps_error),
            expanded
    )

    /**
     * Value holder in which unit and bed are required while siteId, effective and patient may be
     * null. Being a data class, it compares by these five fields.
     */
    data class GarvoriaInfo(val unit: String, val bed: String, val siteId: String?, val effective: Date?, val patient: String?)
}
