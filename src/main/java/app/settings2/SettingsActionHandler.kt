/*
 * Bundles the fragment callbacks and services that label and switch listeners reach through their
 * view holders. fontSizeService is a SettingsService.
 */
package app.settings2

import app.settings.PreferenceHelper
import app.fingerprint.BiometricAuthentication
import app.ui.Analytics

class SettingsActionHandler constructor(
    internal val view: SettingsFragmentCallbacks,
    internal val fontSizeService: SettingsService,
    internal val biometricAuthentication: BiometricAuthentication,
    internal val preferenceHelper: PreferenceHelper,
    internal val analytics: Analytics)
