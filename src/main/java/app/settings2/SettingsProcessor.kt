/*
 * Fetches the server's client configuration and copies it into local settings, databases and
 * analytics. loadSettings starts the CLIENT_SETTINGS trace, blocks on a ServiceConfig request over
 * the connection and hands the result to applySettings. applySettings writes scalar values into
 * configurationRepository and saves inbox tab defaults through merged Completables. It then adds
 * phone number transformations, builds the third-party app list, and replaces templates and
 * presences in databaseHelper. Finally it switches analytics collection and finishes the trace
 * that loadSettings started.
 */
package app.settings2

import thirdparty.model.ThirdPartyAppModel
import app.alerts.DatabaseHelper
import app.alerts.Presence
import app.alerts.Presence.PresenceState
import app.alerts.Template
import app.engage.query.ConfigStore
import app.engage.query.DialerType
import app.engage.query.FontSize
import app.engage.query.ServiceConfig
import app.inbox.InboxMode
import app.inbox.settab.TabSide
import app.log.Logger2
import app.phone.provider.PhoneNumberRepository
import app.phone.transform.entity.PhoneNumberTransformationEntity
import app.phone.transform.model.PatternMaskPair
import app.presenter.PerformanceMonitor
import app.presenter.TraceErrorType
import app.presenter.TraceEvent
import app.settings.SettingCustomTabsSaver
import app.settings.SettingEnumSaver
import app.settings.SettingsStore
import app.settings.PreferenceHelper
import app.terminology.Industry
import app.ui.Analytics
import app.ui.phonedialer.DialerOption
import app.util.UriUtils
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Completable
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.Callable
import org.jivesoftware.smack.packet.Presence.Mode
import thirdparty.apps.ThirdPartyAppsRepository
import thirdparty.apps.ThirdPartyAppsSaver
import xmpp.reconnect.t0

class SettingsProcessor(
        private val phoneTransformationRepository: PhoneNumberRepository,
        private val helpAddressProcessor: VersionHelper,
        private val settingsRequestIQFactory: ConfigStore,
        private val connection: t0,
        private val databaseHelper: DatabaseHelper,
        private val configurationRepository: SettingsStore,
        private val preferenceHelper: PreferenceHelper,
        private val settingsResources: SettingsResources,
        private val analytics: Analytics,
        val log: Logger2,
        private val thirdPartyAppsRepository: ThirdPartyAppsRepository,
        private val uriUtils: UriUtils,
        val performanceMonitor: PerformanceMonitor) {
    companion object {
        /**
         * Matches keys like "syvario.app-link.name" with no further dot, so the ".label", ".icon",
         * ".color" and ".always" sub-keys are not taken as apps.
         */
        private val appLinkPattern = "vocera.app-link.[^.]+$".toRegex()
    }

    /**
     * Set near the end of applySettings from the policy's enableClientDebugging flag, false when
     * absent; false until settings are first applied.
     */
    var callModeIsSet = false
    /**
     * Set near the end of applySettings from the policy's disallowAppStoreDeployment flag, false
     * when absent.
     */
    var useLargeFontsIsSet = false

    /**
     * Writes every setting of one ServiceConfig in a fixed order. Absent optional values mostly
     * store null or a stated default, so settings the server drops are cleared rather than kept.
     * An exception partway through leaves the earlier writes in place.
     */
    fun applySettings(newSettings: ServiceConfig) {
        log.debug("SettingsProcessor", "Processing Packet with parameters ${newSettings.parametersTag}")
        val parameters = newSettings.parametersTag
        // Verbose logging follows the policy's client debugging flag, and is off when the flag is
        // absent.
        log.isVerbose = newSettings.policyTag.enableClientDebugging ?: false
        configurationRepository.putBoolean("useLargeFonts", FontSize.LARGE == newSettings.preferencesTag.fontSize)

        // The "syvario." key wins over the older "EICustomParameter" key; a non-numeric value
        // stores null.
        configurationRepository.putBoxedInteger("maxMessageSize",
                (parameters["syvario.max-message-length"]
                        ?: parameters["EICustomParameterMaxMessageSize"])?.toIntOrNull())

        // Same fallback as maxMessageSize, e.g. no "syvario.max-message-history" and
        // EICustomParameterMaxMUCRows "500" stores 500.
        configurationRepository.putBoxedInteger("maxConversationSize",
                (parameters["syvario.max-message-history"]
                        ?: parameters["EICustomParameterMaxMUCRows"])?.toIntOrNull())

        // Minutes are turned into milliseconds, e.g. "5" stores 5 * 60 * 1000 = 300000. The Long
        // factors keep the product from overflowing Int, and a missing or non-numeric value stores
        // null.
        configurationRepository.putBoxedLong("notificationSoundTimeout", parameters["syvario.notification-sound-timeout"]?.toIntOrNull()?.let {
            it * 60L * 1000L
        })

        // toBoolean gives true only for "true" in any case, so any other present value stores
        // false; a missing key stores null.
        configurationRepository.putBoxedBoolean("optionalPushRegistration", parameters["syvario.optional-push-registration"]?.toBoolean())

        configurationRepository.putSetting("garvoRiaRegistrationKey", parameters["airstripone.sharedKey"])
        configurationRepository.putSetting("garvoRiaSiteId", parameters["airstripone.siteId"])
        configurationRepository.putBoolean("passcodeRequired", newSettings.policyTag.requireDevicePasscode ?: false)
        configurationRepository.putPinStatus(newSettings.policyTag.pinStatus)

        // also returns its non-null receiver, so the elvis branch runs only when the policy value
        // is null, and false is then stored.
        newSettings.policyTag.isPinAuthenticationEnabled?.also { isEnabled ->
            configurationRepository.putBoxedBoolean("isPinAuthenticationEnabled", isEnabled)
        } ?: configurationRepository.putBoolean("isPinAuthenticationEnabled", false)
        // A present timeout is stored as its string form, and an absent one clears the setting to
        // null; pinStrength below follows the same rule.
        newSettings.policyTag.clientInactivityTimeout?.also { timeout ->
            configurationRepository.putSetting("clientInactivityTimeout", timeout.toString())
        } ?: configurationRepository.putSetting("clientInactivityTimeout", null)
        newSettings.policyTag.pinStrength?.also { pinStrength ->
            configurationRepository.putSetting("pinStrength", pinStrength.toString())
        } ?: configurationRepository.putSetting("pinStrength", null)

        configurationRepository.putSetting("directAccessNumber", newSettings.telephonyTag.directAccessNumber)

        // Placeholders are filled before parsing, e.g. an app version "4.2.1 (77)" puts "4.2.1" in
        // place of <app_version>, or "" if no x.y.z is found. A string that is not a valid URI
        // becomes null and clears helpAddress.
        val helpAddress = newSettings.helpTag.helpAddress?.let { helpAddress ->
            helpAddress
                    .replace("<app_version>", VersionHelper.versionPattern.find(helpAddressProcessor.deviceInformation.getAppVersion())?.value ?: "")
                    .replace("<os_type>", "android")
                    .let { processedAddress ->
                        try {
                            URI(processedAddress)
                        } catch (e: URISyntaxException) {
                            null
                        }
                    }
        }

        configurationRepository.putSetting("helpAddress", helpAddress?.toString())
        // Patient access details default to "full" when the policy omits them.
        configurationRepository.putSetting("patient_access_details", newSettings.policyTag.patientAccessDetails ?: "full")
        configurationRepository.putBoxedBoolean("coverage_request_allowed", newSettings.policyTag.coverageRequestAllowed ?: false)
        configurationRepository.putBoxedBoolean("hide_staff_departments", newSettings.policyTag.disableStaffDepartments ?: false)
        configurationRepository.putLong("maximumAlerts", newSettings.bookmarksTag.maximumAlerts.toLong())
        configurationRepository.putLong("maximumAdhocs", newSettings.bookmarksTag.maximumAdhocs.toLong())
        // Each tone setting stores the sound name the server gave for that event.
        configurationRepository.putSetting("new_message_tone", newSettings.tonesTag.newMessage.soundName)
        configurationRepository.putSetting("urgent_call_tone", newSettings.tonesTag.incomingUrgentCall.soundName)
        configurationRepository.putSetting("call_tone", newSettings.tonesTag.incomingCall.soundName)
        configurationRepository.putSetting("missed_call_tone", newSettings.tonesTag.missedCall.soundName)
        configurationRepository.putSetting("ack_req_tone", newSettings.tonesTag.ackReq.soundName)
        configurationRepository.putSetting("page_tone", newSettings.tonesTag.page.soundName)
        configurationRepository.putBoolean("allow-biometric-unlock", newSettings.policyTag.allowBiometricUnlock ?: false)
        configurationRepository.putSetting("delivery_timeout_tone", newSettings.tonesTag.deliveryTimeout.soundName)
        configurationRepository.putSetting("response_timeout_tone", newSettings.tonesTag.responseTimeout.soundName)
        configurationRepository.putSetting("failed_call_tone", newSettings.tonesTag.failedCall.soundName)
        // These numeric parameters store null when missing or not a number.
        configurationRepository.putBoxedLong("panicDebounceTime", parameters["syvario.panic-debounce"]?.toLongOrNull())
        configurationRepository.putBoxedInteger("panicCallVolume", parameters["syvario.panic-volume"]?.toIntOrNull())
        configurationRepository.putSetting("phone_number_regex", parameters["syvario.phone-number-regex"])
        configurationRepository.putBoxedLong("showSnackbarAfterInactiveTimeout", parameters["syvario.show-snackbar-inactive-timeout"]?.toLongOrNull())
        configurationRepository.putBoxedLong("snackbarDismissTimeout", parameters["syvario.dismiss-snackbar-timeout"]?.toLongOrNull())
        configurationRepository.putLong("maxAllowableParticipants", newSettings.allowableParticipantsTag.allowableParticipants.toLong())
        configurationRepository.putBoolean("enableTemplateButton", newSettings.policyTag.enableTemplateButton ?: false)
        configurationRepository.putBoolean("forwardOneOnOnes", newSettings.policyTag.forwardOneOnOnes ?: false)
        configurationRepository.putBoolean("enableVideoCalling", newSettings.policyTag.enableVideoCalling ?: false)

        // A missing industry falls back to the PATIENT value, and the stored string is the one the
        // resolved Industry reports.
        val industry = Industry.fromIndustry(
            parameters["syvario.context.industry"] ?: Industry.PATIENT.industry)
        configurationRepository.putSetting("industry", industry.industry)
        configurationRepository.putSetting("disallowedPasswords", parameters["syvario.disallowed-passwords"])

        // Without a policy call mode the default is SYVARIO_VOICE. Only MESSAGING_ONLY changes the
        // dialer choice, forcing NONE before the modes are stored.
        val clientCallModes = newSettings.policyTag.clientCallMode ?: DialerType.SYVARIO_VOICE.value
        if(DialerType.fromValue(clientCallModes) == DialerType.MESSAGING_ONLY) {
            preferenceHelper.selectDialer(DialerOption.NONE)
        }
        configurationRepository.putSetting("clientCallModes", clientCallModes)
        log.debug("SettingsProcessor", "Client Call Mode = $clientCallModes")

        // The right tab must differ from the left one; on a clash it falls back to another folder
        val policyRightTab = newSettings.policyTag.defaultCustomTab2?.let { rightTab ->
            val leftTab = newSettings.policyTag.defaultCustomTab1
            if (leftTab != null && leftTab == rightTab) {
                // E.g. both tabs ADHOC makes the right tab MY_PATIENTS, and both MY_PATIENTS makes
                // it ADHOC. A null right tab stays null.
                if (leftTab == InboxMode.ADHOC) InboxMode.MY_PATIENTS else InboxMode.ADHOC
            } else {
                rightTab
            }
        }
        // The user's preference tabs follow the same clash rule as the policy tabs above.
        val preferencesRightTab = newSettings.preferencesTag.customTab2?.let { rightTab ->
            val leftTab = newSettings.preferencesTag.customTab1
            if (leftTab != null && leftTab == rightTab) {
                if (leftTab == InboxMode.ADHOC) InboxMode.MY_PATIENTS else InboxMode.ADHOC
            } else {
                rightTab
            }
        }

        // mergeArray subscribes to all five save actions, and the first error ends the merge and
        // is only logged; the rest of applySettings goes on either way. Each defer runs its saver
        // only on subscription. The TabSide checks compare constants, so the first enum saver
        // always writes "inboxDefaultLeftTab" and the second "inboxDefaultRightTab".
        Completable.mergeArray(
                Completable.defer(SettingCustomTabsSaver(configurationRepository,
                        newSettings.policyTag.allowUserDefinedTabs)),
                Completable.defer(SettingEnumSaver(configurationRepository,
                        newSettings.policyTag.defaultCustomTab1, if (TabSide.LEFT == TabSide.LEFT) {
                    "inboxDefaultLeftTab"
                } else {
                    "inboxDefaultRightTab"
                })),
                Completable.defer(SettingEnumSaver(configurationRepository,
                        policyRightTab, if (TabSide.RIGHT == TabSide.LEFT) {
                    "inboxDefaultLeftTab"
                } else {
                    "inboxDefaultRightTab"
                })),
                configurationRepository.inboxTabAction(TabSide.LEFT, newSettings.preferencesTag.customTab1),
                configurationRepository.inboxTabAction(TabSide.RIGHT, preferencesRightTab))
                .subscribe({
                }, { error ->
                    log.error("SettingsProcessor", "Error saving inbox settings.", error)
                })

        // Mirrors the same debugging flag that set log verbosity at the start.
        callModeIsSet = newSettings.policyTag.enableClientDebugging ?: false

        useLargeFontsIsSet = newSettings.policyTag.disallowAppStoreDeployment ?: false

        // Written before the analytics step near the end, which reads this key to decide whether
        // collection stays on.
        preferenceHelper.preferences.putBoolean("disableUsageAnalytics", newSettings.policyTag.disableUsageAnalytics
                ?: false)

        // Each pattern/mask pair is inserted as a new row; stored rows are not removed first. A
        // failing insert is swallowed so the remaining pairs are still tried.
        newSettings.phoneNumberTransformationsTag.forEach {
            try {
                phoneTransformationRepository.databaseHelper.getDao<com.j256.ormlite.dao.Dao<PhoneNumberTransformationEntity, Int>, PhoneNumberTransformationEntity>(PhoneNumberTransformationEntity::class.java).create(PhoneNumberTransformationEntity(PatternMaskPair(
                        it.key, it.value)))
            } catch (ignored: Exception) {
            }
        }

        // Only top-level app-link keys are kept, as the pattern above describes.
        val urls = parameters.filter { it.key.matches(appLinkPattern) }
        val data = urls.keys.map {
            // E.g. a key ending "app-link.my-chart" gives "my-chart", shown as the label "my
            // chart" when no ".label" key exists.
            val serviceName = it.substringAfter("app-link.")
            val url = parameters[it] ?: ""
            val openRegardless = parameters.containsKey("$it.always")
            // Only the URL before any "#" is checked. The mere presence of an ".always" key,
            // whatever its value, keeps the app even when no handler can open the URL.
            if (uriUtils.canOpenUrl(url.substringBefore("#")) || openRegardless) {
                ThirdPartyAppModel(url, if (parameters.containsKey("$it.label")) {
                    parameters["$it.label"] ?: ""
                } else {
                    serviceName.replace("-", " ")
                },
                        if (parameters.containsKey("$it.icon")) {
                            parameters["$it.icon"] ?: ""
                        } else {
                            "default"
                        },
                        parameters["$it.color"]?.let { color ->
                            if (color.length >= 4)
                                color.replace("0x", "").let { baseColor ->
                                    if (!baseColor.startsWith("#")) {
                                        baseColor.prependIndent("#")
                                    } else {
                                        baseColor
                                    }
                                }
                            else {
                                "#007aff"
                            }
                        } ?: "#007aff",
                        openRegardless
                )
            } else {
                // Apps that cannot be opened and lack ".always" are dropped by filterNotNull.
                null
            }
        }.filterNotNull()
        // The saver runs only when at least one app survives; an empty result leaves the app
        // repository untouched.
        if (data.isNotEmpty()) {
            ThirdPartyAppsSaver(
                    thirdPartyAppsRepository, data).run()
        }

        // Templates are replaced wholesale, and the server's list becomes the full set.
        Template.removeAllTemplates(databaseHelper)
        newSettings.templateTag.forEach {
            Template.createTemplate(databaseHelper, it.category, it.text)
        }

        // away, xa and dnd count as unavailable, and every other mode as available.
        val unavailableLevels = listOf(Mode.away, Mode.xa, Mode.dnd)
        var hasAvailable = false
        var hasUnavailable = false
        Presence.removeAllPresences(databaseHelper)
        newSettings.presenceTag.forEach {
            val level = if (unavailableLevels.contains(it.level)) {
                PresenceState.unavailable
            } else {
                PresenceState.available
            }
            // These flags record whether the server sent at least one presence of each kind.
            hasAvailable = hasAvailable or (level == PresenceState.available)
            hasUnavailable = hasUnavailable or (level == PresenceState.unavailable)
            Presence.createPresence(databaseHelper, it.level.name, it.key, it.timestamp, level)
        }
        // When the server sent no available presence, a localized default is added with timestamp
        // 0; the unavailable default below uses Mode.xa as its name.
        if (!hasAvailable) {
            Presence.createPresence(databaseHelper, PresenceState.available.name, settingsResources.resources.getString(R.string.available), 0, PresenceState.available)
        }
        if (!hasUnavailable) {
            Presence.createPresence(databaseHelper, Mode.xa.name, settingsResources.resources.getString(R.string.unavailable), 0, PresenceState.unavailable)
        }

        // Collection stays on unless disableUsageAnalytics, written earlier in this method, is
        // true.
        val usageAnalyticsEnabled = !analytics.preferenceHelper.preferences.getBoolean("disableUsageAnalytics", false)
        analytics.tracker.firebaseAnalytics.setAnalyticsCollectionEnabled(usageAnalyticsEnabled)

        // Ends the CLIENT_SETTINGS trace that loadSettings started.
        performanceMonitor.finish(TraceEvent.CLIENT_SETTINGS)
        log.debug("SettingsProcessor", "Finished Loading Settings")
    }

    /**
     * Returns true only after applySettings completes. blockingGet holds the calling thread until
     * the response arrives, and the request is built inside the Callable. Any exception, from the
     * request or from applySettings, ends the trace with an error, is logged and returns false.
     */
    fun loadSettings(): Boolean {
        log.debug("SettingsProcessor", "Start Loading Settings")
        performanceMonitor.start(TraceEvent.CLIENT_SETTINGS)
        try {
            connection
                    .F(Callable {
                        settingsRequestIQFactory.create()
                    }, ServiceConfig::class.java).blockingGet()
                    .let { applySettings(it) }
        } catch (e: Exception) {
            performanceMonitor.finishWithError(TraceEvent.CLIENT_SETTINGS, TraceErrorType.ERROR, "Error requesting settings")
            log.error("SettingsProcessor", "Error requesting settings.", e)
            return false
        }
        return true
    }
}
