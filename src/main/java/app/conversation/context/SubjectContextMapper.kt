/*
 * Builds the subject-based context model for each conversation emission in the presenter's
 * switchMap, after first storing the conversation on the view for MucContextConsumer. Group chats
 * show their name with an optional hint, one-on-one chats show a fixed no-context label, and alert
 * groups show a coverage description with its time span. Conversations with a patient,
 * call-log-only ones, other types, and alert groups without an alert all yield b.f.a.e.b.
 */
package app.conversation.context

import app.alerts.Conversation
import app.ui.context.model.ContextModel
import app.ui.context.model.SubjectContextModel
import app.util.ifNullOrEmpty
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

internal class SubjectContextMapper(private val presenter: ConversationContextPresenter2) : Function<Conversation, Flowable<b.f.a.e<ContextModel>>> {

    override fun apply(conversation: Conversation): Flowable<b.f.a.e<ContextModel>> {
        // This must happen before the model is returned, because MucContextConsumer reads the
        // stored conversation when it renders this model.
        presenter.view.setConversation(conversation)
        val conversationContextMapper = presenter.conversationContextMapper

        // Each takeIf turns the value to null when its check fails, so a patient link or the
        // call-log-only flag skips the when entirely and leads to the fallback.
        val model = conversation
                .takeIf { !it.hasPatient() }
                ?.takeIf { !conversation.isCallLogOnly }
                ?.let {
                    when (it.conversationType) {
                        Conversation.ConversationType.MUC -> {
                            var name = it.name
                            // A null or empty room name falls back to the no-context label.
                            if (name.isNullOrEmpty()) {
                                name = conversationContextMapper.contextResources.resources.getString(R.string.chat_context_label_nocontext)
                            }
                            // The hint appears only when the role has voice and the room is not
                            // members-only, the same two checks that MucContextConsumer applies to
                            // actions.
                            val hint = if (it.role.hasVoice() && !it.isMembersOnly)
                                conversationContextMapper.contextResources.resources.getString(
                                        conversationContextMapper.contextResources.industryMapper.mapResourceId(R.string.chat_context_label_muc_context_hint_patient))
                            else
                                null
                            b.f.a.e.e<ContextModel>(SubjectContextModel(name, hint))
                        }
                        // One-on-one chats always get the same two resource strings; nothing from
                        // the conversation is used.
                        Conversation.ConversationType.ONE_ON_ONE -> b.f.a.e.e<ContextModel>(SubjectContextModel(conversationContextMapper.contextResources.resources.getString(R.string.chat_context_label_nocontext), conversationContextMapper.contextResources.resources.getString(R.string.chat_context_label_one_on_one_context_hint)))
                        Conversation.ConversationType.MUC_WITH_ALERT -> {
                            val alert = it.alert
                            val requester: String? = alert?.coverageRequester
                            val requestee: String? = alert?.coverageRequestee

                            // A null alert makes this branch return null, which leads to the
                            // fallback.
                            alert?.let { currentAlert ->
                                val synthesizer = conversationContextMapper.coverageContextSynthesizer
                                val alertDescription =
                                    if (requester != null && conversationContextMapper.localContactService.bareJid == org.jivesoftware.smack.util.StringUtils.parseBareAddress(requester)) {
                                        val parameterName = conversationContextMapper.alertParameterRepository.getParameterValue(currentAlert, "requesteeName")
                                        // Name lookup order is the contact name, then the
                                        // requesteeName alert parameter, then the unknown group
                                        // label.
                                        val requesteeName = synthesizer.lookupContactName(requestee)
                                                ?: parameterName
                                                ?: synthesizer.coverageResources.getUnknownGroupName()

                                        synthesizer.coverageResources.resources.getString(R.string.coverage_conversation_requester_context, requesteeName)

                                    } else {
                                        // Every other user, including the case where requester is
                                        // null, sees the collaborator text naming the requester,
                                        // with the same three-step fallback using requesterName.
                                        val parameterName = conversationContextMapper.alertParameterRepository.getParameterValue(currentAlert, "requesterName")
                                        val requesterName = synthesizer.lookupContactName(requester)
                                                ?: parameterName
                                                ?: synthesizer.coverageResources.getUnknownGroupName()

                                        synthesizer.coverageResources.resources.getString(R.string.coverage_conversation_collaborator_context, requesterName)
                                    }
                                // The coverage start and end times become the second line of the
                                // model.
                                val alertTime = synthesizer.getConversationContextTime(currentAlert.coverageStartTime, currentAlert.coverageEndTime)
                                b.f.a.e.e<ContextModel>(SubjectContextModel(alertDescription, alertTime))
                            }
                        }
                        else -> null
                    }
                }


        // Flowable.just gives exactly one emission per conversation change, and a null model is
        // replaced by b.f.a.e.b.
        return Flowable.just(model.ifNullOrEmpty { b.f.a.e.b as b.f.a.e<ContextModel> })
    }

}
