package app.di.presenter

import app.chat.multiselect.MultiSelectCabController
import app.chat.multiselect.MultiSelectEvent
import app.chat.multiselect.MultiSelectEvent2
import app.chat.multiselect.SelectionTracker
import app.di.repository.CompleteConversationCallable
import app.di.repository.CompleteConversationErrorLogger
import app.di.repository.CompleteConversationUseCase
import app.di.repository.CompleteSetting
import app.di.repository.NoOpAction
import app.directory3.LeaveChatAction
import app.inbox.complete.xmpp.CloseConversationIq
import app.ui.Analytics
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.util.StringUtils

/**
 * Implementation of [LeaveDialogPresenter].
 */
class LeaveDialogPresenterImpl(private val view: LeaveDialogView,
                               private val leaveConversationUseCase: LeaveChatAction,
                               private val multiSelectItemList: SelectionTracker,
                               private val multiSelectCab: MultiSelectCabController,
                               private val completeConversationUseCase: CompleteConversationUseCase,
                               private val analytics: Analytics) : LeaveDialogPresenter {

    /**
     * The user cancelled, so just dismiss without taking any action.
     */
    override fun onCancel() {
        // No conversation is left or completed on cancel.
        view.dismiss()
    }

    /**
     * Leave or complete the selected conversations and finish the multi-select mode.
     */
    override fun onConfirm() {
        // Dismissed first so the dialog is gone even if one of the following calls throws.
        view.dismiss()
        // Actionable items are the ones left; an empty selection skips both the leave call and its
        // analytics event.
        val conversations: Array<String> = multiSelectItemList.getActionable().map { it.id }.toTypedArray()
        if (conversations.isNotEmpty()) {
            analytics.logEvent("MultiSelectLeave")
            leaveConversationUseCase.leaveChats(*conversations)
        }

        val completes = multiSelectItemList.getSelectable()
        // The event is logged once per confirm, not once per conversation.
        if (completes.isNotEmpty()) {
            analytics.logEvent("MultiSelectComplete")
        }
        completes.forEach { chatInfo ->
            val settings = CompleteSetting(chatInfo.id)
            val iq = CloseConversationIq(settings)
            val xmppService = completeConversationUseCase.xmppConnection
            // Each conversation gets its own SET iq from the user's bare JID, sent without
            // waiting; errors are only logged, so one failure does not stop the others.
            iq.type = IQ.Type.SET
            iq.from = StringUtils.parseBareAddress(xmppService.user)
            iq.to = xmppService.serviceName
            val iqObservable = xmppService.D(CompleteConversationCallable<Any>(iq))
            iqObservable.subscribe(NoOpAction, CompleteConversationErrorLogger(completeConversationUseCase))
        }
        // The finish event is emitted before the action mode is closed and the static reference
        // cleared, so listeners still see the active mode.
        multiSelectCab.presenter.eventBusWrapper.post(MultiSelectEvent2(MultiSelectEvent.FINISH))
        multiSelectCab.closeActionMode()
        MultiSelectCabController.actionMode = null
    }

    /**
     * Initialize the view text with the number of conversations being left and completed, or
     * report that nothing is selected.
     */

    override fun start() {
        // completeCount counts conversations to complete, leaveCount those to leave; for example
        // leaveCount=2, completeCount=0 shows the leave-only title, and both zero dismisses with a toast.
        val completeCount = multiSelectItemList.countSelectable()
        val leaveCount = multiSelectItemList.countActionable()

        // Modifying title for conversation(s)
        if(leaveCount > 0 && completeCount == 0){
            view.showLeaveCount(leaveCount)
        }else if(leaveCount == 0 && completeCount > 0){
            view.showCompleteCount(completeCount)
        }else if(leaveCount > 0 && completeCount > 0){
            view.showLeaveCompleteCount(leaveCount, completeCount)
        }else {
            view.showNoSelection()
        }
    }
}
