/*
 * Turns a patient's visible detail attributes into recycler view models for the chat info screen
 * and keeps them current. observeChatInfo re-fetches the patient when ConversationContext tables
 * or the connection change, formats the attributes, and picks a flat or collapsible layout from
 * subheaderExpanded. The build helpers produce those layouts, and error results are replaced by an
 * unavailable-details warning.
 */
package app.chat.info2

import app.alerts.ConversationContext
import app.chat.ChatInfoListBuilder
import app.chat.info.ChatInfoDetailViewModel
import app.chat.info.ChatInfoErrorViewModel
import app.chat.info.ChatInfoSectionViewModel
import app.chat.info.ReadOnlyViewModelList
import app.chat.info.RecyclerViewViewModel
import app.chat.info.SubheaderViewModel
import app.connectivity.ConnectionStateSource
import app.content.rx.ContentChangeNotifier
import app.conversation.detail.Attribute
import app.directory.subheader.SubheaderId
import app.patient.query.PatientService
import app.util.UriUtils
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import java.util.concurrent.TimeUnit
import app.chat.info2.Request as Result

open class ChatInfoSource(
    val alertInfoQuery: AlertInfoRepository,
    private val connectivityStatusService: ConnectionStateSource,
    private val collapsibleViewModelMapper: ChatInfoListBuilder,
    private val patientService: PatientService,
    private val stringResources: ChatInfoResources,
    private val rxContentObservable: ContentChangeNotifier
) {

    /**
     * Mirrors the layout of real details but with the warning text: null gives a flat header plus
     * an error item, otherwise a collapsible section whose body is the warning.
     */
    fun buildUnavailableWarning(subheaderExpanded: Boolean?): List<RecyclerViewViewModel> {
        return if (subheaderExpanded == null) {
            listOf(
                buildHeaderItem(),
                ChatInfoErrorViewModel(stringResources.resources.getString(R.string.patient_details_unavailable_warn))
            )
        } else {
            val warningMessage = stringResources.resources.getString(R.string.patient_details_unavailable_warn)
            buildContentItems(warningMessage, subheaderExpanded)
        }
    }

    /**
     * subheaderExpanded sets both the subheader's state and the accessory built for it, and
     * ReadOnlyViewModelList pairs that subheader with its single detail child.
     */
    fun buildContentItems(content: String, subheaderExpanded: Boolean): List<RecyclerViewViewModel> {
        val viewModel = ChatInfoDetailViewModel(content)

        val subheaderId = SubheaderId.CHAT_INFO_DETAILS
        val label = stringResources.resources.getString(R.string.chat_info_header_details)
        val accessory = collapsibleViewModelMapper.createSubheaderAccessory(subheaderId, subheaderExpanded)
        val subheaderViewModel = SubheaderViewModel(subheaderId, label, subheaderExpanded, null, null, accessory)

        return ReadOnlyViewModelList(subheaderViewModel, listOf(viewModel))
    }

    /**
     * Title item for the flat layout, used when no expand state is given.
     */
    fun buildHeaderItem(): RecyclerViewViewModel {
        val label = stringResources.resources.getString(R.string.chat_info_header_details)
        return ChatInfoSectionViewModel(label)
    }

    /**
     * Emits a list per fetch: a null subheaderExpanded selects the flat layout, and true or false
     * selects the collapsible one.
     */
    open fun observeChatInfo(patientJid: String, subheaderExpanded: Boolean? = null): Observable<Result<List<RecyclerViewViewModel>>> {

        // Only flips of the XMPP-connected flag pass, so repeated statuses with the same flag
        // trigger nothing.
        val validConnectionState = connectivityStatusService
            .observeState()
            .map { it.isXmppConnected }
            .distinctUntilChanged()

        // Re-emits the connected flag on every table or connection change. The content side is
        // seeded with one value, so combineLatest can emit as soon as the first connection state
        // arrives, and table bursts within 100 ms count once.
        val mommyCanIHasPatientDetails = Observables.combineLatest(
            rxContentObservable.observeTables(ConversationContext::class.java).map { UriUtils.anyUri }
                .debounce(100, TimeUnit.MILLISECONDS)
                .toObservable()
                .startWith(Observable.just(UriUtils.anyUri)),
            validConnectionState
        ).map { (_, connectedAlready) -> connectedAlready }

        // Re-fetch the patient whenever the content changes while connected
        return mommyCanIHasPatientDetails
            .filter { it }
            .startWith(Observable.just(true))
            .debounce(100, TimeUnit.MILLISECONDS)
            .switchMap {
                // The leading true fetches before any connection is reported, and the debounce
                // merges it with an early connected value: true at 0 ms and at 30 ms give one
                // fetch near 130 ms. switchMap drops an in-flight fetch when a newer trigger
                // arrives.
                patientService
                    .fetchPatient(patientJid)
                    .toObservable()
            }
            .map { detailsResponse ->
                val allAttributes = detailsResponse.attributes
                    .asSequence()
                    .filter { it.visibility == Attribute.Visibility.VISIBLE }
                    .joinToString(separator = "\n") { attribute ->
                        stringResources.resources.getString(R.string.chat_info_details, attribute.label, attribute.value)
                    }

                // With no visible attributes, the screen gets an empty list with no header.
                if (allAttributes.isNotEmpty()) {

                    if (subheaderExpanded == null) {
                        listOf(
                            buildHeaderItem(),
                            ChatInfoDetailViewModel(allAttributes)
                        )
                    } else {
                        buildContentItems(allAttributes, subheaderExpanded)
                    }
                } else {
                    emptyList()
                }
            }
            .compose(RequestTransformer())
            .map { result ->
                if (result is Result.Error) {
                    // An Error result is emitted as a Success holding the warning list, so
                    // subscribers never get an Error from this stream.
                    Result.Success(buildUnavailableWarning(subheaderExpanded))
                } else {
                    result
                }
            }
    }
}
