/*
 * Fetches the Firebase instance token by blocking the calling thread for up to 3000 ms until
 * TokenRequestListener reports back, then saves any token it obtained through
 * FirebaseTokenManager.
 */
package app.firebase.messaging

import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import kotlin.jvm.internal.Ref

class TokenFetchTask(private val tokenManager: FirebaseTokenManager) : () -> Unit? {
    override fun invoke(): Unit? {
        val service = tokenManager.firebaseTokenService
        val tokenHolder = Ref.ObjectRef<String?>()

        tokenHolder.element = null

        val token = synchronized(service.lock) {
            val firebaseInstanceId = FirebaseInstanceId.getInstance()
            val tokenResult = firebaseInstanceId.instanceId
            val tokenRequestListener =
                TokenRequestListener<InstanceIdResult>(service, tokenHolder)

            // The listener is added while the lock is held, so its notifyAll cannot run until wait
            // releases the lock.
            tokenResult.addOnCompleteListener(TaskExecutors.MAIN_THREAD, tokenRequestListener)

            (service.lock as Object).wait(3000)

            tokenHolder.element
        }

        // A null token, from a failure or a timeout, skips saving and makes invoke return null.
        return token?.let {
            tokenManager.log.debug(TAG, "Firebase token has been retrieved from firebase")

            tokenManager.saveToken(it)
        }
    }

    companion object {
        private const val TAG = "FirebaseTokenManager"
    }
}
