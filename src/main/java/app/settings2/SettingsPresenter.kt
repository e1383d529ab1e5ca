/*
 * Turns several reactive settings sources into one list-based screen model and runs two write
 * paths back to the settings stores. Whenever any source changes, getSettingsModel rebuilds the
 * whole item list: profile rows, then security rows, then app-setting rows. Their enabled flags
 * mostly depend on whether XMPP is connected. Writes go through Completables on the io scheduler.
 * A stored flag or hint reset is written first, and DeviceSettingsService.saveSettings runs only
 * after that write completes. Errors from the write only produce a log line.
 */
package app.settings2

import app.alerts.Contact
import app.fingerprint.BiometricAuthentication
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.contact.cache.LocalContactService
import app.util2.ViewUtils
import app.engage.query.DialerType
import app.inbox.InboxMode
import b.a.a.d.devicesettings.DeviceSettingsService
import app.log.Logger2
import app.settings.BooleanParseMapper
import app.settings.FlagOrFalseAltMapper
import app.settings.InboxTabProvider
import app.settings.PreferenceHelper
import app.settings.SettingsStore
import app.ui.phonedialer.DialerOption
import app.inbox.settab.TabSide
import app.ui.common.AlertDialogHelper
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The constructor properties are public because SettingsAction reaches into
 * configurationRepository and deviceSettingsService from outside this class.
 */
class SettingsPresenter(
    val configurationRepository: SettingsStore,
    val getTabTypeOrDefault: InboxTabProvider,
    val connectionStatusService: ConnectionStateSource,
    val localContactService: LocalContactService,
    val biometricAuthentication: BiometricAuthentication,
    val preferenceHelper: PreferenceHelper,
    val resources: SettingsResources,
    val vinaDialogService: AlertDialogHelper,
    val deviceSettingsService: DeviceSettingsService,
    val log: Logger2
) : SettingsViewContract {

    /**
     * Stores isPrioritized under the "isPLCPrioritized" key and does not touch any loading state.
     * The write and the later device-settings save both run on the io scheduler.
     */
    override fun setLoading(isPrioritized: Boolean) {
        // fromAction defers the store write until subscription, so an exception thrown by
        // putBoolean reaches the error callback below instead of the caller.
        val saveToDeviceSettingsCompletable = Completable.fromAction {
            configurationRepository.putBoolean("isPLCPrioritized", isPrioritized)
        }

        // saveSettings runs in the completion callback, so it is skipped when putBoolean fails; in
        // that case the only effect is the log line, and nothing is retried.
        saveToDeviceSettingsCompletable.subscribeOn(Schedulers.io()).subscribe({
            deviceSettingsService.saveSettings()
        }, { error ->
            log.error("SettingsFragmentPresenter", "Error saving device settings when plc priority checked " + error.message)
        })
    }

    /**
     * The returned stream emits nothing until every source below has emitted at least once. After
     * that, each change from any single source produces a complete new SettingsFragmentViewModel.
     */
    override fun getSettingsModel(): Observable<SettingsFragmentViewModel>
        {

            val connectedStatusObservable = connectionStatusService.observeState()

            val contactObservable = localContactService.contactObservable

            val clientCallModeObservable =
                configurationRepository.clientCallModeObservable()
            val dialerOptionObservable = preferenceHelper.observeDialer()

            // Pushes the flag read now into the shared subject before the pipeline is built, so
            // any existing subscriber of biometricIdActiveSubject sees the current value on each
            // call.
            preferenceHelper.biometricIdActiveSubject.onNext(preferenceHelper.isBiometricIdActive)

            // Observable.just supplies the flag read at this moment, so combineLatest has a
            // biometric value even if the subject emits nothing after subscription; later subject
            // emissions then update the switch.
            val biometricActiveObservable =
                Observable.merge(Observable.just(preferenceHelper.isBiometricIdActive), preferenceHelper.biometricIdActiveSubject)

            val useLargeFontObservable = configurationRepository.useLargeFontsObservable()
            val canSetCustomTabsObservable = configurationRepository.settingCanSetCustomTabsObservable()
            // Both tab rows come from the same provider, keyed by TabSide, and each must emit an
            // InboxMode before the first model appears.
            val leftTabObservable = getTabTypeOrDefault.getInboxTabs(TabSide.LEFT)
            val rightTabObservable = getTabTypeOrDefault.getInboxTabs(TabSide.RIGHT)
            // The raw stored setting goes through BooleanParseMapper and then
            // FlagOrFalseAltMapper, and the combiner below casts the result to Boolean.
            val isPLCPrioritizedObservable =
                configurationRepository.observeSetting("isPLCPrioritized")
                    .map(BooleanParseMapper.INSTANCE).map(FlagOrFalseAltMapper.INSTANCE)

            // Positions in this list fix the indices read from data, so reordering or inserting a
            // source means changing every cast below. A source that emits an unexpected type fails
            // its cast, and the stream ends with an error.
            return Observable.combineLatest<Any, SettingsFragmentViewModel>(
                listOf(
                    connectedStatusObservable, contactObservable,
                    clientCallModeObservable, dialerOptionObservable,
                    biometricActiveObservable, useLargeFontObservable,
                    canSetCustomTabsObservable, leftTabObservable, rightTabObservable, isPLCPrioritizedObservable
                )
            ) { data ->
                val connectionStatus = data[0] as ConnectedStatus
                // The contact's fullName joined with postNominal, plus its title, email and unit,
                // fill the four fixed profile rows built below.
                val profile = data[1] as Contact
                val clientCallMode = data[2] as DialerType
                val dialerOptionOld = data[3] as DialerOption
                val biometricActive = data[4] as Boolean
                val useLargeFont = data[5] as Boolean
                val canSetTabs = data[6] as Boolean
                val leftTab = data[7] as InboxMode
                val rightTab = data[8] as InboxMode
                val isPLCPrioritized = data[9] as Boolean

                // hasDialer is read on each emission rather than observed, so a change to it shows
                // up only when some other source emits.
                val myPhoneChecker = preferenceHelper.hasDialer()

                // Shared by the PIN row and the fingerprint switch, so both are enabled or
                // disabled together. Comparing with == true makes any result other than true count
                // as disabled.
                val setPinSettingEnabled = connectionStatus.isXmppConnected
                        && (configurationRepository.isPinAuthenticationEnabled.f(false) == true)

                val models = ArrayList<SettingsItem>()
                // Kept mutable because the phone-dialer row may be appended after the unit row and
                // must stay ahead of the separator.
                val profileItems = ArrayList<SettingsItem>(
                    listOf(
                        Header(SettingsItemId.PROFILE_HEADER, resources.resources.getString(R.string.settings_profile)),
                        LabelItem(
                            SettingsItemId.PROFILE_NAME,
                            resources.resources.getString(R.string.settings_name_label),
                            ViewUtils.appendWord(profile.fullName, profile.postNominal),
                            false, null
                        ),
                        LabelItem(
                            SettingsItemId.PROFILE_TITLE,
                            resources.resources.getString(R.string.settings_title_label),
                            profile.title,
                            false, null
                        ),
                        LabelItem(
                            SettingsItemId.PROFILE_EMAIL,
                            resources.resources.getString(R.string.settings_email_label),
                            profile.email,
                            false, null
                        ),
                        LabelItem(
                            SettingsItemId.PROFILE_UNIT,
                            resources.resources.getString(R.string.settings_location_label),
                            profile.unit,
                            connectionStatus.isXmppConnected, null
                        )
                    )
                )

                // Only THIRD_PARTY call mode adds the dialer row. It shows the chosen dialer's
                // value and passes !myPhoneChecker where the other rows pass a connection flag.
                if (clientCallMode === DialerType.THIRD_PARTY) {
                    profileItems.add(
                        LabelItem(
                            SettingsItemId.PROFILE_PHONE_DIALER,
                            resources.resources.getString(R.string.settings_phone_dialer),
                            dialerOptionOld.value,
                            !myPhoneChecker, null
                        )
                    )
                }

                profileItems.add(
                    SeparatorItem(SettingsItemId.PROFILE_SEPARATOR)
                )
                // The profile section therefore holds six items in third-party mode and five
                // otherwise.
                models.addAll(profileItems)

                // listOfNotNull drops the fingerprint switch when biometrics are unavailable. In
                // that case the section is header, PIN row and separator: three items instead of
                // four.
                models.addAll(
                    listOfNotNull(
                        Header(SettingsItemId.SECURITY_HEADER, resources.resources.getString(R.string.settings_security)),
                        LabelItem(
                            SettingsItemId.SECURITY_SET_PIN,
                            resources.resources.getString(R.string.settings_set_pin),
                            "",
                            setPinSettingEnabled,
                            null
                        ),
                        if (biometricAuthentication.isAvailable()) {
                            SwitchItem(
                                SettingsItemId.SECURITY_SET_FINGERPRINT,
                                resources.resources.getString(R.string.settings_set_fingerprint),
                                biometricActive,
                                setPinSettingEnabled
                            )
                        } else {
                            null
                        },
                        SeparatorItem(SettingsItemId.SECURITY_HEADER)
                    )
                )

                // Example: when connected but canSetTabs is false, both tab rows are disabled
                // while the other app-setting rows stay enabled.
                val tabSelectionEnabled = connectionStatus.isXmppConnected && canSetTabs

                models.addAll(
                    listOf(
                        Header(
                            SettingsItemId.APP_SETTINGS_HEADER,
                            resources.resources.getString(R.string.settings_app)
                        ),
                        SwitchItem(
                            SettingsItemId.APP_SETTINGS_LARGE_FONT,
                            resources.resources.getString(R.string.settings_use_font_size_label),
                            useLargeFont,
                            connectionStatus.isXmppConnected
                        ),
                        LabelItem(
                            SettingsItemId.APP_SETTINGS_LEFT_TAB,
                            resources.resources.getString(R.string.settings_left_tab),
                            tabLabel(leftTab),
                            tabSelectionEnabled,
                            null
                        ),
                        LabelItem(
                            SettingsItemId.APP_SETTINGS_RIGHT_TAB,
                            resources.resources.getString(R.string.settings_right_tab),
                            tabLabel(rightTab),
                            tabSelectionEnabled,
                            null
                        ),
                        LabelItem(
                            SettingsItemId.APP_SETTINGS_RESET_HINTS,
                            resources.resources.getString(R.string.settings_reset_hints),
                            "",
                            connectionStatus.isXmppConnected,
                            R.color.teal_500
                        ),
                        SwitchItem(
                            SettingsItemId.APP_SETTINGS_PLC_PRIORITIZED,
                            resources.resources.getString(
                                resources.industryMapper.mapResourceId(R.string.settings_plc_prioritized)
                            ),
                            isPLCPrioritized,
                            connectionStatus.isXmppConnected
                        )
                    )
                )
                // The lambda's last expression is the emitted model, with its items in section
                // order: profile, security, app settings.
                SettingsFragmentViewModel(models)
            }
        }

    /**
     * Exhaustive over InboxMode, so adding a folder value fails compilation here until it
     * gets a label. All but ARCHIVE pass through the industry mapper for their wording.
     */
    fun tabLabel(folder: InboxMode) = when (folder) {
        InboxMode.ARCHIVE -> resources.resources.getString(R.string.settings_archive)
        // The mapped resource id, not R.string.settings_patient_linked_conversation itself, is
        // what getString loads; MY_PATIENTS and ADHOC work the same way.
        InboxMode.PATIENT_LINKED -> resources.resources.getString(
            resources.industryMapper.mapResourceId(R.string.settings_patient_linked_conversation)
        )
        InboxMode.MY_PATIENTS -> resources.resources.getString(
            resources.industryMapper.mapResourceId(R.string.settings_my_patients)
        )
        InboxMode.ADHOC -> resources.resources.getString(
            resources.industryMapper.mapResourceId(R.string.settings_ad_hoc)
        )
    }

    /**
     * Shows the reset-hints dialog and resets the hints; nothing here reports an error. The alert
     * is shown on the calling thread before any stored value changes.
     */
    override fun showError() {
        vinaDialogService.showAlert(
            resources.resources.getString(R.string.settings_reset_hints_dialog_title),
            resources.resources.getString(R.string.settings_reset_hints_dialog_message),
            DismissClickListener, null
        )
        // SettingsAction(0) clears the three hint flags on io. SettingsAction(1) is the completion
        // callback, so device settings are saved only after all three writes succeed. Only indices
        // 0 and 1 are used, since any other index makes run throw.
        Completable.fromAction(SettingsAction(0, this))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                SettingsAction(1, this)
                , { error ->
                    log.error(
                        "SettingsFragmentPresenter",
                        "Error sending device settings during reset hints: message=${error.message}"
                    )
                }
            )
    }
}
