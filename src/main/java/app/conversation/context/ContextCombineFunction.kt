/*
 * Combines the latest linked context, conversation and voice status into a triple for
 * ContextFilter: the context unchanged, whether a call can be placed, and the placements setting.
 */
package app.conversation.context

import app.alerts.Conversation
import app.alerts.ConversationContext
import app.voice.call3.VoiceStatus
import io.reactivex.rxjava3.functions.Function3

internal class ContextCombineFunction(private val presenter: ConversationContextPresenter2) : Function3<b.f.a.e<ConversationContext>, Conversation, VoiceStatus, Triple<b.f.a.e<ConversationContext>, Boolean, Boolean>> {

    override fun apply(subjectContext: b.f.a.e<ConversationContext>, conversation: Conversation, callStatus: VoiceStatus): Triple<b.f.a.e<ConversationContext>, Boolean, Boolean> {
        // The second flag needs both a ready call status and an unexpired conversation, so a ready
        // status on an expired conversation yields false. The third flag is read from settings on
        // every emission.
        return Triple(subjectContext, callStatus.isCallReady && !conversation.isExpired, presenter.configurationRepository.getBooleanSetting("isPlacementsSupported"))
    }
}
