/*
 * Bridges a Picasso request into an RxJava Maybe. Subscribing wraps the emitter in a
 * BitmapEmitterTarget, starts the load into it, and registers a PicassoCancellable so that
 * disposing the Maybe cancels the request. The target turns a loaded bitmap into onSuccess and a
 * failure into onComplete. Cancellation moves to the Android main thread before calling Picasso's
 * cancelRequest, and it reaches Picasso and the logger through the owning RequestToSingleMapper's
 * loader.
 */
package app.conversation.cursor

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.MaybeOnSubscribe
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Cancellable
import io.reactivex.rxjava3.functions.Consumer

class BitmapSingleSource(
    private val owner: RequestToSingleMapper,
    private val request: RequestCreator
) : MaybeOnSubscribe<Bitmap> {

    override fun subscribe(observer: MaybeEmitter<Bitmap>) {
        // The target is kept in a local so the same instance goes to both the load and the
        // cancellable, because Picasso cancels by target.
        val target = BitmapEmitterTarget(observer)
        request.into(target)
        val cancellable = PicassoCancellable(owner, target)
        observer.setCancellable(cancellable)
    }

    class PicassoCancellable(
        private val owner: RequestToSingleMapper,
        private val bitmapTarget: BitmapEmitterTarget
    ) : Cancellable {

        override fun cancel() {
            // Picasso's cancelRequest must run on the main thread, and disposal can come from any
            // thread, so the call is scheduled there; errors are logged through the owner instead
            // of thrown.
            Completable.fromAction(CancelRequestAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpCancelAction, CancelErrorConsumer(owner))
        }

        private class CancelErrorConsumer(
            private val owner: RequestToSingleMapper
        ) : Consumer<Throwable> {
            override fun accept(error: Throwable) {
                owner.loader.log.error("NotificationImageLoader", "Error", error)
            }
        }

        private class CancelRequestAction(
            private val cancellable: PicassoCancellable
        ) : Action {
            override fun run() {
                cancellable.owner.loader.picasso.cancelRequest(cancellable.bitmapTarget)
            }
        }

        private object NoOpCancelAction : Action {
            override fun run() {}
        }
    }

    class BitmapEmitterTarget(private val emitter: MaybeEmitter<Bitmap>) : Target {

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit

        /**
         * The Maybe ends with this single bitmap.
         */
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) = emitter.onSuccess(bitmap)

        /**
         * A failed load completes the Maybe empty, so image errors never reach downstream as error
         * signals. Picasso gives no exception when a request handler had no image to load.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = emitter.onComplete()
    }
}
