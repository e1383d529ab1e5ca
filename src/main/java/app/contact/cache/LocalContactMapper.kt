/*
 * Turns each row-change URI into a fresh load of the local contact for the given jid option; the
 * URI is unused.
 */
package app.contact.cache

import android.net.Uri
import app.alerts.Contact
import io.reactivex.rxjava3.functions.Function
import b.f.a.e as Optional

internal class LocalContactMapper(
        private val jidOption: Optional<String>,
        private val owner: LocalContactService) : Function<Uri, Contact> {
    override fun apply(uri: Uri): Contact {
        return owner.loadLocalContact(jidOption)
    }
}
