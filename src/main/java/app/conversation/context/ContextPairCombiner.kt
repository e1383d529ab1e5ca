package app.conversation.context

import app.conversation.context.SubjectContext
import io.reactivex.rxjava3.functions.Function3

/**
 * Chooses the context to show and passes the messaging availability through unchanged.
 */
internal class ContextPairCombiner : Function3<b.f.a.e<SubjectContext>, b.f.a.e<SubjectContext>, Boolean, Pair<b.f.a.e<SubjectContext>, Boolean>> {

    @Throws(Exception::class)
    override fun apply(subjectContext: b.f.a.e<SubjectContext>, mucContext: b.f.a.e<SubjectContext>, canCall: Boolean): Pair<b.f.a.e<SubjectContext>, Boolean> {
        var context = mucContext

        // Prefer the linked context and fall back to the conversation subject
        if (!context.c()) {
            context = if (subjectContext.c()) {
                subjectContext
            } else {
                b.f.a.e.b as b.f.a.e<SubjectContext>
            }
        }
        return Pair(context, canCall)
    }

}
