/*
 * Merges the subject-derived model, the linked-context model and the messaging availability flag
 * into the pair that MucContextConsumer renders.
 */
package app.conversation.context

import app.ui.context.model.ContextModel
import io.reactivex.rxjava3.functions.Function3

internal class ContextPairCombiner : Function3<b.f.a.e<ContextModel>, b.f.a.e<ContextModel>, Boolean, Pair<b.f.a.e<ContextModel>, Boolean>> {

    @Throws(Exception::class)
    override fun apply(subjectContext: b.f.a.e<ContextModel>, mucContext: b.f.a.e<ContextModel>, canCall: Boolean): Pair<b.f.a.e<ContextModel>, Boolean> {
        var context = mucContext

        // Prefer the linked context and fall back to the conversation subject
        if (!context.c()) {
            // When neither input passes c(), the pair carries b.f.a.e.b.
            context = if (subjectContext.c()) {
                subjectContext
            } else {
                b.f.a.e.b as b.f.a.e<ContextModel>
            }
        }
        // This Boolean is messaging availability, not the call-readiness flag computed in
        // ContextCombineFunction; MucContextConsumer receives it as canCall.
        return Pair(context, canCall)
    }

}
