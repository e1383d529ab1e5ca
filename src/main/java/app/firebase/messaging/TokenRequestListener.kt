/*
 * Completion callback for the token request: it stores the token in the shared holder and wakes
 * the thread waiting in TokenFetchTask.
 */
package app.firebase.messaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import kotlin.jvm.internal.Ref

class TokenRequestListener<TResult>(
    val firebaseTokenService: FirebaseTokenService,
    val resultHolder: Ref.ObjectRef<String?>
) : OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (task.isSuccessful) {
            resultHolder.element = task.result?.token
        } else {
            firebaseTokenService.log.error(TAG, "Token request failed", task.exception)
        }

        // Notifying on failure as well lets the waiter return at once instead of waiting out its
        // full timeout.
        synchronized(firebaseTokenService.lock) {
            (firebaseTokenService.lock as Object).notifyAll()
        }
    }

    companion object {
        private const val TAG = "FirebaseTokenService"
    }
}
