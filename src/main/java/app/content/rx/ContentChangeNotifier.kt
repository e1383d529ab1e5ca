/*
 * Builds Flowables of changed content URIs from ContentResolver observers. observeTables turns
 * table classes into URIs and passes them to observe. Each subscription registers one observer on
 * every given URI, forwards each non-null change URI to the emitter, and unregisters the observer
 * when the subscriber cancels.
 */
package app.content.rx

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.syvario.uc.data.XMPPTable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import io.reactivex.rxjava3.functions.Cancellable

open class ContentChangeNotifier(val resolver: ContentResolver) : UriChangeSource {

    override fun observe(vararg notificationUris: Uri?): Flowable<Uri> {
        return Flowable.create(object : FlowableOnSubscribe<Uri> {
            override fun subscribe(emitter: FlowableEmitter<Uri>) {
                val handler = Handler(Looper.getMainLooper())
                // The observer's callbacks run on the main looper through the second handler
                // argument.
                val observer = UriContentObserver(emitter, handler, handler)
                // The same observer is registered once per URI, with descendants included, so any
                // matching change reaches this one emitter.
                for (uri in notificationUris) {
                    resolver.registerContentObserver(uri, true, observer)
                }
                emitter.setCancellable(object : Cancellable {
                    override fun cancel() {
                        resolver.unregisterContentObserver(observer)
                    }
                })
            }
        }, BackpressureStrategy.DROP)
    }

    /**
     * Each class becomes one table URI, so three classes give one observer on three URIs.
     */
    open fun observeTables(vararg clazzes: Class<*>): Flowable<Uri> {
        val uris = ArrayList<Uri>(clazzes.size)
        for (clazz in clazzes) {
            uris.add(XMPPTable.generateTableUriBuilder(clazz).build())
        }
        return observe(*uris.toTypedArray())
    }

    private class UriContentObserver(private val emitter: FlowableEmitter<Uri>, handler: Handler, handler1: Handler) : ContentObserver(handler1) {
        override fun deliverSelfNotifications() = false

        override fun onChange(selfChange: Boolean) {
            onChange(selfChange, null)
        }

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            // A notification without a URI produces nothing downstream.
            if (uri != null) {
                emitter.onNext(uri)
            }
        }
    }
}
