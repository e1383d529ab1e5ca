package app.contact.binder

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Opens the new conversation and makes it active, so the call can go out from it.
 */
internal class CallSetupSupplier(private val presenter: DirectoryPresenter, private val conversationId: String) : Supplier<CompletableSource> {
    override fun get(): CompletableSource =
        Completable.fromAction { presenter.navigationService.openConversation(conversationId) }
            .andThen(presenter.conversationService.activateConversation(conversationId) ?: Completable.complete())
}
