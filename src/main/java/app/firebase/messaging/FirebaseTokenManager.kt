/*
 * Stores a newly received push token in settings and, when a connection callback has been
 * attached, asks its dependencies to register again.
 */
package app.firebase.messaging

import app.connection.ConnectionDependencies2
import app.device.network.DeviceInformation
import app.log.Logger2
import app.settings.SettingsStore

open class FirebaseTokenManager(
    val configurationRepository: SettingsStore,
    val firebaseTokenService: FirebaseTokenService,
    val deviceInformation: DeviceInformation,
    val log: Logger2
) {
    var callback: ConnectionDependencies2? = null

    fun saveToken(token: String) {
        configurationRepository.putSetting("firebaseToken", token)

        log.debug(TAG, "New Firebase token has been saved")

        // While callback is still null, the token is only stored and nothing is registered.
        callback?.dependencies?.register()
    }

    companion object {
        private const val TAG: String = "FirebaseTokenManager"
    }
}
