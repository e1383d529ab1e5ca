/*
 * Turns content-resolver change notifications for one URI tree into a Flowable of the changed
 * URIs, keeping only those that begin with the contact prefix plus contactFilter. Each
 * subscription registers its own observer on the main looper and removes it when the subscriber
 * cancels.
 */
package app.content.rx

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import io.reactivex.rxjava3.functions.Cancellable

class ContactChangeEmitter<T>(private val owner: ContentChangeNotifier, private val contactFilter: String, private val uri: Uri) : FlowableOnSubscribe<Uri> {
    override fun subscribe(emitter: FlowableEmitter<Uri>) {
        val handler = Handler(Looper.getMainLooper())
        val observer = object : ContentObserver(handler) {
            override fun deliverSelfNotifications() = false

            override fun onChange(selfChange: Boolean) {
                // Passes a null URI, which the overload below never emits.
                onChange(selfChange, null)
            }

            override fun onChange(selfChange: Boolean, uri: Uri?) {
                uri?.toString()?.let {
                    if (!it.startsWith("db://contact" + contactFilter)) {
                        null
                    }
                    else {
                        uri
                    }
                }?.let {
                    emitter.onNext(it)
                }
            }
        }
        // Passing true also reports changes to URIs below uri.
        owner.resolver.registerContentObserver(uri, true, observer)

        emitter.setCancellable(object : Cancellable {
            override fun cancel() {
                owner.resolver.unregisterContentObserver(observer)
            }
        })
    }
}
