/*
 * RxJava consumer that sets the Crashlytics user id to each received contact's jid.
 */
package app.crash

import app.alerts.Contact
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.Consumer

class CrashUserInfoUpdater(private val core: FirebaseCrashlytics) : Consumer<Contact> {
    override fun accept(c: Contact) {
        core.setUserId(c.jid)
    }

}
