package app.firebase.messaging

import b.d.a.b.m.c
import b.d.a.b.m.g
import b.d.b.m.u
import kotlin.jvm.internal.Ref

class TokenRequestListener<TResult>(
    val firebaseTokenService: FirebaseTokenService,
    val resultHolder: Ref.ObjectRef<String?>
) : c<u> {
    /**
     * On failure the holder stays null, but waiters are still woken so they do not wait the full
     * timeout.
     */
    override fun a(task: g<u>) {
        if (task.m()) {
            resultHolder.element = task.i()?.a()
        } else {
            firebaseTokenService.log.error(TAG, "Token request failed", task.h())
        }

        // notifyAll must hold the same lock monitor that TokenFetchTask waits on, or it throws.
        synchronized(firebaseTokenService.lock) {
            (firebaseTokenService.lock as Object).notifyAll()
        }
    }

    companion object {
        private const val TAG = "FirebaseTokenService"
    }
}
