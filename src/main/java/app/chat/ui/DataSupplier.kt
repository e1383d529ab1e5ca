/*
 * On each get(), builds a Single that looks up a full name. key is mapped to a title through
 * dataSource, and FullNameCallable resolves that title against the contact repository.
 */
package app.chat.ui

import app.chat.data.ChatContactsDependencies as QueryToTitle
import app.contact.cache.FullNameCallable

class DataSupplier<T>(
    val dataSource: QueryToTitle,
    val key: String?
) : io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Single<String?>> {

    override fun get(): io.reactivex.rxjava3.core.Single<String?> {
        val contactRepository = dataSource.contactRepository
        // toTitle runs at once on the thread that calls get(); only the callable is deferred.
        val title = dataSource.toTitle(key)
        val fullNameCallable = FullNameCallable(contactRepository, title)
        // Wraps the callable and subscribes to it on Schedulers.io(), so the lookup runs there.
        return io.reactivex.rxjava3.core.Single.fromCallable(fullNameCallable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }
}
