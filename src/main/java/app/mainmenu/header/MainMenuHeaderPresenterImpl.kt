/*
 * Builds the main menu header's view model from the avatar, call forwarding, connection state,
 * local contact, device number, call mode and a refresh trigger, and handles edits of the device
 * number. observeModels nests two combineLatest calls: the first feeds AvatarPresenceCombiner and
 * AvatarModelMapper to add forwarding to the avatar, and the second builds a
 * MainMenuHeaderViewModel whenever any source changes. updateDeviceNumber shares
 * headerRefreshSubject with that stream, so it either stores a valid, changed number and registers
 * the device, or pushes Unit to re-emit the current header.
 */
package app.mainmenu.header

import app.alerts.Contact
import app.connection.DeviceRegistration
import app.connectivity.ConnectionStateSource
import app.contact.cache.AvatarProvider
import app.contact.cache.LocalContactService
import app.engage.query.DialerType
import app.settings.PreferenceHelper
import app.settings.SettingsStore
import app.view.utils.ViewUtils
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function6
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class MainMenuHeaderPresenterImpl(
        private val avatarWithPresenceService: AvatarProvider,
        private val connectionStatusService: ConnectionStateSource,
        private val mainMenuHeaderResources: MainMenuHeaderResources,
        private val localContactService: LocalContactService,
        private val preferenceHelper: PreferenceHelper,
        private val configurationRepository: SettingsStore,
        private val deviceRegistration: DeviceRegistration,
        private val view: MainMenuHeaderViewContract
) : MainMenuHeaderPresenter {

    /**
     * The default Unit lets combineLatest emit without waiting for an update. Each later onNext
     * re-runs the combiner with the latest values, which restores the shown header, for example
     * after a rejected number.
     */
    private val headerRefreshSubject = BehaviorSubject.createDefault(Unit)

    /**
     * Header statuses:
     *
     * xmpp not connected: status is the 'disconnected' string, presence is unavailable
     *
     * presence can be null -> unavailable
     * status can be null -> presence.toString()
     */
    override fun observeModels(): Observable<MainMenuHeaderViewModel> {

        val avatarModels =
                Observable.combineLatest(
                        avatarWithPresenceService.observeLocalAvatar()
                                .toObservable(),
                        configurationRepository.callForwardingSettingsObservable(),
                        AvatarPresenceCombiner<app.presence.avatar.AvatarWithPresenceModel, b.f.a.e<*>, Pair<app.presence.avatar.AvatarWithPresenceModel, b.f.a.e<*>>>()
                )
                        .map(AvatarModelMapper)

        // Nothing is emitted until all six sources have emitted once; after that, a change in any
        // one of them rebuilds the whole model.
        return Observable.combineLatest(
                avatarModels,
                connectionStatusService.observeState(),
                localContactService.contactObservable,
                preferenceHelper.observeDeviceNumber(),
                configurationRepository.clientCallModeObservable(),
                headerRefreshSubject,
                Function6 { avatarModel, connectivityInfo, contact, deviceNumber, dialerType, _ ->

                    //UNAVAILABLE is for the XMPP disconnection case to prevent MainMenu
                    //from showing the last known connected presence.
                    //null presence is treated as UNAVAILABLE
                    val presence = (if (connectivityInfo.isXmppConnected) contact.presence else null)
                            ?: Contact.Presence.UNAVAILABLE

                    // When connected, a null status falls back to the presence name, for example
                    // AVAILABLE. When disconnected, the text is always the disconnected string,
                    // whatever the contact holds.
                    val status =
                            when (connectivityInfo.isXmppConnected) {
                                true ->
                                    contact.status ?: presence.toString() // never null
                                false ->
                                    mainMenuHeaderResources.resources.getString(R.string.main_menu_disconnected)
                            }

                    // In THIRD_PARTY mode with an empty stored number and a null contact phone,
                    // this gives ""; in any other mode, a null phone shows the unknown string
                    // instead.
                    val deviceNumberToceDisplay =
                            if (DialerType.THIRD_PARTY == dialerType)
                                if (deviceNumber.isEmpty()) contact.phoneNumber ?: ""
                                else deviceNumber
                            else
                                contact.phoneNumber ?:
                                mainMenuHeaderResources.resources.getString(R.string.main_menu_unknown)
                    val fullName = ViewUtils.formatFullName(contact.fullName, contact.postNominal) ?: ""
                    val title = contact.title ?: ""
                    val statusColor = presence.toColor()

                    // hasDeviceNumber() is read at the moment the model is combined, not taken
                    // from the device-number stream, so editing is allowed only while no number is
                    // stored.
                    val enabled =
                            !preferenceHelper.hasDeviceNumber() &&
                            connectivityInfo.isXmppConnected &&
                            DialerType.THIRD_PARTY == dialerType

                    MainMenuHeaderViewModel(
                            avatarModel,
                            fullName,
                            title,
                            status,
                            statusColor,
                            deviceNumberToceDisplay,
                            enabled
                    )
                })

    }

    override fun updateDeviceNumber(number: String) {

        // Empty input is allowed through, but a number of length 1 or 16 is rejected here, and
        // only the refresh restores the header.
        if (number.isNotEmpty() && (number.length < 2 || number.length > 15)) {
            headerRefreshSubject.onNext(Unit)
            return
        }

        // A number is stored only in THIRD_PARTY mode; in any other mode, the code falls through
        // to a plain refresh.
        if (DialerType.THIRD_PARTY == configurationRepository.getClientCallMode()) {

            val deviceNumber = preferenceHelper.deviceNumber
            // When no number is stored yet, the input is compared with the contact's own phone
            // instead.
            val actualDeviceNumber =
                    if (deviceNumber.isEmpty()) localContactService.localContact.phoneNumber
                    else deviceNumber

            if (actualDeviceNumber != number) {

                // The subject is updated first and the number is then persisted under
                // "deviceNumber" before the device registers again. The return skips the explicit
                // refresh.
                preferenceHelper.deviceNumberSubject.onNext(number)
                preferenceHelper.preferences.putString(
                        "deviceNumber",
                        number
                )
                deviceRegistration.register()

                return
            }
        }
        // Reached when the number is unchanged or the mode is not THIRD_PARTY, and simply re-emits
        // the current header.
        headerRefreshSubject.onNext(Unit)
    }
}
