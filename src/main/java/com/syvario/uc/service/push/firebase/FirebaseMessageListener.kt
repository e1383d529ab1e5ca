/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to injected handlers: each
 * message's data map is logged and passed to the message handler, and each new registration token
 * goes to the token context. Injection runs in init, so the fields are set before any callback
 * arrives.
 */
package com.syvario.uc.service.push.firebase

import app.firebase.messaging.FirebaseMessageHandler
import app.firebase.messaging.FirebaseTokenContext
import app.log.Logger2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.syvario.uc.core.app.CoreApplication
import javax.inject.Inject

class FirebaseMessageListener : FirebaseMessagingService() {

    @Inject
    lateinit var firebaseMessageHandler: FirebaseMessageHandler

    @Inject
    lateinit var firebaseTokenRefreshHandler: FirebaseTokenContext

    @Inject
    lateinit var log: Logger2

    init {
        // Field injection through the application component
        CoreApplication.instance.appComponent.injectMessageListener(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Exceptions from logging or handling are logged here and not rethrown, so a failing
        // payload does not escape onMessageReceived.
        try {
            log.info(
                "FirebaseMessageListener",
                "Firebase message has been received from '${remoteMessage.from}' with payload ${remoteMessage.data}"
            )
            firebaseMessageHandler.handle(remoteMessage.data)
        } catch (e: Exception) {
            log.error("FirebaseMessageListener", "Error handling firebase remote message", e)
        }
    }

    override fun onNewToken(token: String) {
        firebaseTokenRefreshHandler.refresh(token)
    }
}
