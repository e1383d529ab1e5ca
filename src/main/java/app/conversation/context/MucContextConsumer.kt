/*
 * Renders the pair from the presenter's pipeline on the view, choosing the display and action
 * state by the concrete ContextModel type. It reads the conversation held by the view, which
 * SubjectContextMapper stores before each subject model is emitted. When the pair's model fails
 * c(), the whole panel is hidden.
 */
package app.conversation.context

import app.alerts.Conversation
import app.ui.context.model.PatientContextModel
import app.ui.context.model.PlaceContextModel
import app.ui.context.model.ContextModel
import app.ui.context.model.SubjectContextModel
import io.reactivex.rxjava3.functions.Consumer

internal class MucContextConsumer(private val presenter: ConversationContextPresenter2) : Consumer<Pair<b.f.a.e<ContextModel>, Boolean>> {

    override fun accept(subjectContextOptionalPair: Pair<b.f.a.e<ContextModel>, Boolean>) {
        val mucContext = subjectContextOptionalPair.first
        val canCall = subjectContextOptionalPair.second
        // A model that passes c() but is none of the three handled types leaves the view
        // unchanged.
        if (mucContext.c()) {
            val value = mucContext.b()
            val conversation = presenter.view.getConversation()
            // True for a one-on-one chat, or for a plain MUC with no patient and no alert, and
            // then only when the role has voice and the room is neither members-only nor locked.
            // For example, a voiced MUC with an alert gives false.
            var isActionsAvailable = (conversation.conversationType === Conversation.ConversationType.MUC
                    && conversation.conversationType !== Conversation.ConversationType.MUC_WITH_ALERT && !conversation.hasPatient() && !conversation.hasAlert()
                    || conversation.conversationType === Conversation.ConversationType.ONE_ON_ONE)
                    && conversation.role.hasVoice()
                    && !conversation.isMembersOnly && !conversation.isLockedRoom
            if (value is SubjectContextModel) {
                val model = value as SubjectContextModel
                presenter.view.showSubjectContext(model)
                // A null subject hides the info area, but the subject model itself stays shown.
                if (model.subject == null) {
                    presenter.view.hideContextInfo()
                } else {
                    presenter.view.showInfoLines()
                }
                if (isActionsAvailable) {
                    // One-on-one chats get the online action set; other qualifying types get the
                    // offline set.
                    if (conversation.conversationType === Conversation.ConversationType.ONE_ON_ONE) {
                        presenter.view.showOnlineActions()
                    } else {
                        presenter.view.showOfflineActions()
                    }
                } else {
                    presenter.view.hideActions()
                }
            } else if (value is PatientContextModel) {
                val model = value as PatientContextModel
                presenter.view.showContextModel(model)
                // Actions are hidden when any of the three conditions holds. Otherwise they are
                // shown, enabled only if the model is enabled and the role has voice. Here canCall
                // is the messaging availability flag from ContextPairCombiner.
                if (isActionsAvailable || model.location.isNullOrEmpty() || canCall) {
                    presenter.view.hideActions()
                } else {
                    presenter.view.setActionsEnabled(model.enabled && conversation.role.hasVoice())
                }
            } else if (value is PlaceContextModel) {
                val model = value as PlaceContextModel
                presenter.view.showPlaceContext(model)
                // Same rule as the patient branch, keyed on an empty pillowNumber instead of a
                // missing location.
                if (isActionsAvailable || model.pillowNumber.isEmpty() || canCall) {
                    presenter.view.hideActions()
                } else {
                    presenter.view.setActionsEnabled(model.enabled && conversation.role.hasVoice())
                }
            }
        } else {
            presenter.view.hideRootView()
        }
    }

}
