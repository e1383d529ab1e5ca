/*
 * Subscribes a test observer to a push stream built from the graph's Firebase message handler. It
 * then starts FirebaseMessageListener with a wakeup intent, gives it a new token, and asserts both
 * the emitted push and the stored token.
 */
package com.syvario.uc.service.push.firebase

import android.content.Intent
import app.firebase.messaging.NotificationEmitter
import app.push.PushNotificationSignalBody
import app.push.PushType
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The push service (from the manifest): a received message reaches the app's push stream, and a new push token is stored. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessageListenerTest {

    @Test
    fun aPushReachesThePushStreamAndANewTokenIsStored() {
        val graph = CoreApplication.instance.appComponent
        graph.databaseHelperProvider.get().open()
        // The observer subscribes before the service starts, so the push emitted during its start
        // command is caught.
        val pushes = Observable.create(NotificationEmitter<Any>(graph.firebaseMessageHandlerProvider.get())).test()
        val push = Intent().putExtra("notificationType", "WakeupNotification").putExtra("sentAt", "1")
            .putExtra("issuedBy", "srv").putExtra("issuedAt", "2")

        // The intent's extras become the pushed body: WakeupNotification yields PushType.WAKEUP,
        // and sentAt, issuedBy and issuedAt give 1, srv and 2.
        val service = Robolectric.buildService(FirebaseMessageListener::class.java, push).create().startCommand(0, 1).get()
        service.onNewToken("token-2")

        pushes.assertValue(PushNotificationSignalBody(PushType.WAKEUP, "1", "srv", "2"))
        assertEquals("token-2", graph.settingsStoreProvider.get().getSetting("firebaseToken").f(""))
    }
}
