package app.policy

import app.auth.saml.SamlSettingsHandler
import app.connectivity.ConnectionStateSource
import app.device.network.DeviceInformation
import app.settings.PreferenceHelper
import app.settings.SettingsStore

/**
 * Holds the dependencies used for policy handling.
 */
class PolicyConfig(
    val policyResources: ContextHolder,
    val deviceInformation: DeviceInformation,
    /**
     * the connectivity status manager
     */
    val connectionStatusManager: ConnectionStateSource,
    val preferenceHelper: PreferenceHelper,
    val logoutActionService: SamlSettingsHandler,
    val configurationRepository: SettingsStore)
