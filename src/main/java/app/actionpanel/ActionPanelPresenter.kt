/*
 * Builds the action panel's view model from five sources: the conversation row, the template rows,
 * media support, camera availability and connection status. Each emission from any source rebuilds
 * one CombinedModel, which TemplateGrouper turns into header and item entries plus the panel
 * flags. The loader and supplier classes in this package read the presenter's internal fields to
 * run their queries. start is a separate stream that closes the panel when an action arrives on
 * the relay.
 */
package app.actionpanel

import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.camera.v4.CameraHelper
import app.chat.ui.ConversationRowRepository
import app.chat.actionpanel.templates.ActionRelay
import app.chat.actionpanel.templates.EmptyAction
import app.chat.actionpanel.templates.ReplaceComposedMessage
import app.chat.actionpanel.templates.SendMessage
import app.chat.actionpanel.templates.TemplateRepository
import app.chat.actionpanel.templates.TemplateViewModel
import app.chat.actionpanel.templates.TemplateViewType
import app.media.support.MediaSupportState
import app.util.UriUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function5
import java.util.concurrent.TimeUnit

class ActionPanelPresenter(
    private val view: ActionPanelCallbacks,
    internal val cameraUtils: CameraHelper,
    private val connectionStatusService: ConnectionStateSource,
    internal val conversationWithExpirationRoleAndTypeQuery: ConversationRowRepository,
    private val featuresService: MediaSupportState,
    private val templateActionBus: ActionRelay,
    internal val templatesQuery: TemplateRepository
) : TemplatePresenter {
    /**
     * Nothing is captured here; the only effect is telling the view that the panel changed.
     */
    override fun takePhoto() = view.notifyPanelChanged()

    /**
     * combineLatest emits nothing until every source has emitted once, then reuses the latest
     * value of each source. The 100 ms debounce folds a burst of change notifications into a
     * single requery. Camera availability is read once per subscription through defer, so later
     * changes to it are not seen.
     */
    override fun observeModel(conversationId: String): Observable<ActionPanelViewModel> =
        Flowable.combineLatest(
            conversationWithExpirationRoleAndTypeQuery.onChanged(conversationId)
                .debounce(100, TimeUnit.MILLISECONDS)
                // Emit once up front so the first query runs without waiting for a change
                .startWith(Flowable.just(UriUtils.anyUri))
                .flatMap(ConversationRowsLoader(this, conversationId)),
            templatesQuery.onChanged()
                .debounce(100, TimeUnit.MILLISECONDS)
                .startWith(Flowable.just(UriUtils.anyUri))
                .flatMap(TemplatesLoader(this)),
            featuresService.mediaSupported.toFlowable(BackpressureStrategy.LATEST),
            Single.defer(TemplateQuerySupplier(this)).toFlowable(),
            connectionStatusService.observeState()
                .toFlowable(BackpressureStrategy.LATEST),
            CombineLatestFunction()
        )
            .map(TemplateGrouper(conversationId))
            .toObservable()

    /**
     * The dismissal is a doOnNext side effect, so it only happens while the caller keeps this
     * stream subscribed.
     */
    override fun start(): Observable<*> = templateActionBus.relay
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { composerAction ->
            if (composerAction !is EmptyAction) {
                // Header entries carry EmptyAction, so such an action leaves the panel open; any
                // other action closes it.
                view.dismissPanel()
            }
        }

    /**
     * Holds one latest value per source, in the same positional order as the combineLatest
     * arguments.
     */
    data class CombinedModel(
        val conversationWithExpirationRoleAndTypeQuery: ConversationRowRepository.Row,
        val templateQueryRows: List<TemplateRepository.Row>,
        val supportsMedia: Boolean,
        val supportsCamera: Boolean,
        val connectionStatus: ConnectedStatus
    )

    /**
     * The mapping is purely positional: supportsMedia comes from the media support state and
     * supportsCamera from TemplateQuerySupplier. Both are Boolean, so reordering the combineLatest
     * arguments would swap them with no compile error.
     */
    private class CombineLatestFunction : Function5<ConversationRowRepository.Row, List<TemplateRepository.Row>, Boolean, Boolean, ConnectedStatus, CombinedModel> {
        override fun apply(
            conversationWithExpirationRoleAndTypeQuery: ConversationRowRepository.Row,
            templateQueryRows: List<TemplateRepository.Row>,
            supportsMedia: Boolean,
            supportsCamera: Boolean,
            connectionStatus: ConnectedStatus
        ): CombinedModel = CombinedModel(
            conversationWithExpirationRoleAndTypeQuery,
            templateQueryRows,
            supportsMedia,
            supportsCamera,
            connectionStatus
        )
    }

    internal class TemplateGrouper(private val conversationId: String) : Function<CombinedModel, ActionPanelViewModel> {
        override fun apply(value: CombinedModel): ActionPanelViewModel = value.run {
            // A conversation counts as regular only when it has not expired and its role has
            // voice.
            val actAsRegular = !conversationWithExpirationRoleAndTypeQuery.expired && conversationWithExpirationRoleAndTypeQuery.role.hasVoice()
            // groupBy keeps categories in first-seen order and rows in their original order. For
            // example, rows A(X), B(Y), C(X) become header X, A, C, header Y, B.
            val items = templateQueryRows
                .groupBy { it.category }
                .entries
                .let { categoryGroups ->
                    val viewModelList = mutableListOf<TemplateViewModel>()
                    categoryGroups.forEach { categoryGroup ->
                        val rows = categoryGroup.value
                        // groupBy never yields an empty group, so take(1) adds exactly one header
                        // per category, built from that group's first row. Each item sends its
                        // text to this conversation as its first action and replaces the composed
                        // message as its second.
                        viewModelList.addAll(
                            sequenceOf(
                            rows.asSequence().take(1).map(HeaderRowMapper(this@TemplateGrouper, connectionStatus)),
                            rows.map { row ->
                                TemplateViewModel(
                                    row.id,
                                    TemplateViewType.ITEM,
                                    row.text, SendMessage(conversationId, row.text),
                                    ReplaceComposedMessage(row.text),
                                    connectionStatus.isXmppConnected
                                )
                            }.asSequence()
                        ).flatten())
                    }
                    viewModelList
                }
            // For an expired or voiceless conversation, photo is disabled and dismissEarly is
            // true, whatever media and camera support report. Photo is enabled only when the
            // conversation is regular and both supports hold.
            ActionPanelViewModel(
                actAsRegular && supportsMedia && supportsCamera,
                items,
                !actAsRegular
            )
        }
    }
}
