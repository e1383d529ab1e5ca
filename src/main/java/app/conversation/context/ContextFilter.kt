/*
 * Turns the combined triple into the b.f.a.e of the ContextModel to display, handing both boolean
 * flags to SearchContextMapper. Contexts that fail the type check become b.f.a.e.b instead.
 */
package app.conversation.context

import app.alerts.ConversationContext
import app.ui.context.model.ContextModel
import app.util.ifNullOrEmpty
import io.reactivex.rxjava3.functions.Function

internal class ContextFilter(private val presenter: ConversationContextPresenter2) : Function<Triple<b.f.a.e<ConversationContext>, Boolean, Boolean>, b.f.a.e<ContextModel>> {

    @Throws(Exception::class)
    override fun apply(contextTriple: Triple<b.f.a.e<ConversationContext>, Boolean, Boolean>): b.f.a.e<ContextModel> {
        val conversationContextMapper = presenter.conversationContextMapper
        val subjectContext = contextTriple.first
        val canCall = contextTriple.second
        // This is the isPlacementsSupported setting from ContextCombineFunction, passed on to
        // SearchContextMapper under this name.
        val canCallByPillow = contextTriple.third
        // Only contexts with a type set are shown
        val hasContextType = subjectContext.c() && subjectContext.d { !it.type.isNullOrEmpty() }.f(false)
        // When hasContextType is false, takeIf yields null and the chain reaches ifNullOrEmpty, so
        // the result is b.f.a.e.b rather than a mapped model.
        return subjectContext
                .takeIf { hasContextType }
                ?.d(SearchContextMapper(conversationContextMapper, canCall, canCallByPillow))
                ?.b()
                .ifNullOrEmpty { b.f.a.e.b as b.f.a.e<ContextModel> }
    }

}
