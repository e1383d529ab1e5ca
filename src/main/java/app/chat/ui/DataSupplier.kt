package app.chat.ui

import app.contact.cache.FullNameCallable

class DataSupplier<T>(
    val dataSource: QueryToTitle,
    val key: String?
) : q1.a.h.e.q<q1.a.h.b.z<String?>> {

    /**
     * Builds the lookup lazily, each time the supplier is called.
     */
    override fun get(): q1.a.h.b.z<String?> {
        val contactRepository = dataSource.contactRepository
        val title = dataSource.toTitle(key)
        val fullNameCallable = FullNameCallable(contactRepository, title)
        // Wraps the callable and applies r with the scheduler from q1.a.h.m.a.c.
        return q1.a.h.f.e.g.p(fullNameCallable).r(q1.a.h.m.a.c)
    }
}
