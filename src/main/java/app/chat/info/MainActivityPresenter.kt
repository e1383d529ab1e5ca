/*
 * Runs the main screen's lifecycle hooks: each ActivityCallbacks hook reads settings, call state
 * and view state, then tells the view, dialog helpers and services what to show or do. Rx chains
 * started in onResume and onPause are all added to one CompositeDisposable. They watch settings,
 * connectivity and the local avatar and deliver results on the main thread. That composite is
 * cleared only in onStart, so the chains stay live until the next start. onStop and onDestroy
 * share clearSelectionIfActive, which blocks to read the multi-select setting.
 */
package app.chat.info

import android.content.Intent
import app.alerts.Contact
import app.call.incoming2.SignalingCoreManager
import b.a.a.d.devicesettings.DeviceSettingsService
import app.chat.multiselect.MultiSelectCabController
import app.chat.multiselect.SelectionTracker
import app.connectivity.ConnectionStateSource
import app.contact.cache.AvatarProvider
import app.contact.cache.LocalContactService
import app.conversation.ConversationDeleteErrorLogger
import app.conversation.ConversationRepository
import app.conversation.ExpiredConversationCleaner
import app.conversation.cursor.NotificationStatus
import app.conversation.cursor.NotificationStatusDialogController
import app.coverage2.CoverageDialogFactory
import app.dialer.prompt.PromptDialogFactory
import app.dialer.prompt.PromptType
import app.directory2.UnitRefresher
import app.engage.query.DialerType
import app.log.Logger2
import app.pin.expiry.PinStatus
import app.sessiontimeout.SessionTimeoutHandler
import app.settings.PreferenceHelper
import app.settings.SettingsStore
import app.ui.Analytics
import app.ui.common.FragmentDialogHelper
import app.ui.phonedialer.DialerOption
import app.util.FragmentHelper
import app.voice.call3.VoiceCurrentCallList
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Every collaborator comes in through the constructor; the presenter only holds references to
 * them.
 */
class MainActivityPresenter(
    private val analytics: Analytics,
    val configurationRepository: SettingsStore,
    private val connectionStatusService: ConnectionStateSource,
    private val conversationRepository: ConversationRepository,
    val deviceSettingsService: DeviceSettingsService,
    private val localContactService: LocalContactService,
    private val dialogUtils: FragmentHelper,
    private val multiSelectCab: MultiSelectCabController,
    private val multiSelectItemList: SelectionTracker,
    private val resources: ResourcesHolder,
    private val sessionTimeoutHandler: SessionTimeoutHandler,
    private val signalingManager: SignalingCoreManager,
    private val simpleDialogService: FragmentDialogHelper,
    private val view: MainView,
    private val preferenceHelper: PreferenceHelper,
    private val promptDialogFactory: PromptDialogFactory,
    private val voiceCurrentCallList: VoiceCurrentCallList,
    private val notificationSettingChecker: NotificationStatus,
    private val customDayTimePickerService: CoverageDialogFactory,
    private val notificationStatusService: NotificationStatusDialogController,
    private val avatarWithPresenceService: AvatarProvider,
    private val myUnitFetcher: UnitRefresher,
    private val log: Logger2
) : ActivityCallbacks {
    /**
     * Holds the subscriptions made in onResume and onPause until the next onStart clears them;
     * onStop and onDestroy do not dispose them.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onStart() {
        // Runs the expired-conversation cleanup off the main thread.
        Single.just(true).subscribeOn(Schedulers.io())
            .subscribe(
                ExpiredConversationCleaner(conversationRepository),
                ConversationDeleteErrorLogger(conversationRepository)
            )
        // Disposes subscriptions left from an earlier resume or pause. The cleanup Single above
        // was never added here, so this does not cancel it.
        compositeDisposable.clear()
    }

    override fun onResume() {
        // Scrolls only when no search is open, so an active search keeps its position even during
        // a call.
        if (!view.isSearchActive && voiceCurrentCallList.hasActiveGenieCall()) {
            view.scrollToTop()
        }
        if (notificationSettingChecker.shouldShowNotification()) {
            notificationStatusService.showStatusDialog()
        }

        // A null or empty conversation id skips all of the session, analytics, call and toast
        // handling below.
        view.conversationId?.takeIf { it.isNotEmpty() }?.run {
            // When the session has timed out, the id is only stored on the handler. No analytics,
            // call stop or toast happen here.
            if (sessionTimeoutHandler.sessionTimeoutService.isTimedOut) {
                sessionTimeoutHandler.conversationId = b.f.a.e.e(this)
            } else {
                if (view.isLoading) {
                    // A null category logs nothing; a category "X" logs the event
                    // "NotificationAcceptedX".
                    analytics.notificationCategory(view.subtitle)
                        ?.let { analytics.logEvent("NotificationAccepted$it") }
                }

                if (voiceCurrentCallList.hasActiveGenieCall()) {
                    signalingManager.stopCall()
                }
                view.showToast(this)
            }
        }

        // combineLatest waits until every source has passed its filter at least once. After that,
        // any new emission from any source rebuilds the pair. Only the PIN status value is
        // actually used; the other four act as gates.
        compositeDisposable += Observables.combineLatest(
            configurationRepository.clientCallModeObservable()
                .filter { it == DialerType.THIRD_PARTY },
            preferenceHelper.thirdPartyDialerObservable
                .filter { it == DialerOption.NONE },
            preferenceHelper.thirdPartyDialerPromptShownObservable
                .filter { shown ->
                    !shown
                },
            configurationRepository.quickTipsShown
                .filter { it },
            configurationRepository.pinStatusObservable()
        ) { _: DialerType,
            _: DialerOption,
            _: Boolean,
            _: Boolean,
            pinStatusOptional: b.f.a.e<PinStatus> ->
            // PIN status defaults to UNKNOWN when none is present.
            val pinStatus = pinStatusOptional.f(PinStatus.UNKNOWN)
            // This flag is read once per combination, not observed. A change to it alone does not
            // trigger a new evaluation.
            val isPinAuthenticationEnabled =
                configurationRepository.isPinAuthenticationEnabled.f(false)

            Pair(isPinAuthenticationEnabled, pinStatus)
        }
            .filter { (isPinAuthenticationEnabled, pinStatus) ->
                if (isPinAuthenticationEnabled) {
                    // With PIN authentication on, the prompt waits for status YES; UNKNOWN or any
                    // other status blocks it.
                    return@filter pinStatus == PinStatus.YES
                }
                // Without PIN authentication there is no need to wait for the PIN status.
                return@filter true
            }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The repeated-pair check above means an identical pair, for example (false,
                // UNKNOWN) emitted twice, opens the prompt only once.
                dialogUtils.removeFragment(
                    "PromptDialog",
                    promptDialogFactory.createPromptDialog(PromptType.THIRD_PARTY_DIALER)
                )
            }, {
                // An error ends this subscription, so the prompt is not offered again until the
                // next onResume.
                log.warn(TAG, "Error listening on third party dialer prompt")
            })

        // Runs when a third-party dialer is chosen, the opposite of the chain above. It offers the
        // device-number prompt instead. The timeout fails the chain if the contact stream goes
        // three seconds without emitting. That failure is logged below.
        compositeDisposable += Observables.combineLatest(
            configurationRepository.clientCallModeObservable()
                .filter { it == DialerType.THIRD_PARTY },
            preferenceHelper.thirdPartyDialerObservable
                .filter { it != DialerOption.NONE },
            preferenceHelper.deviceNumberPromptShownObservable
                .filter { shown ->
                    !shown
                },
            configurationRepository.quickTipsShown
                .filter { it },
            localContactService.contactObservable.distinctUntilChanged().timeout(
                3,
                TimeUnit.SECONDS,
                Schedulers.io()
            )
        ) { _: DialerType,
            _: DialerOption,
            _: Boolean,
            _: Boolean,
            contact: Contact ->
            // Falls back to the contact's phone number when no device number is stored.
            preferenceHelper.deviceNumber
                .ifEmpty { contact.phoneNumber ?: "" }
        }
            .distinctUntilChanged()
            .filter { it.isEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The value is checked for repeats before the empty filter, so repeated empty
                // numbers open the prompt once. It opens again only after a non-empty number
                // appears in between.
                dialogUtils.removeFragment(
                    "PromptDialog",
                    promptDialogFactory.createPromptDialog(PromptType.DEVICE_NUMBER)
                )
            }, {
                // Reached on the contact timeout as well as on other failures; the chain then
                // stops.
                log.warn(TAG, "Error listening on device number prompt")
            })

        // Every connection-state emission rebuilds the options menu; the state value itself is
        // ignored.
        compositeDisposable += connectionStatusService.observeState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.invalidateOptionsMenu() }, { log.error(TAG, "Error", it) })
        // Each avatar model emitted is passed straight to the view on the main thread.
        compositeDisposable.add(
            avatarWithPresenceService.observeLocalAvatar()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ avatarWithPresenceModel ->
                    view.setAction(avatarWithPresenceModel)
                }, { log.error(TAG, "Error", it) })
        )
    }

    override fun onPause() {
        // The screen is created (MainActivity.onCreate): the device settings stored on the server
        // (filters, hints shown) replace the local ones.
        deviceSettingsService.loadSettings()
        // onResume and onRestart make the same check, so the status dialog can be requested from
        // three hooks.
        if (notificationSettingChecker.shouldShowNotification()) {
            notificationStatusService.showStatusDialog()
        }
        // Each false emission opens the quick-tips dialog again, until the setting turns true.
        compositeDisposable += configurationRepository.quickTipsShown
            .filter { !it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A non-Syvario voice mode gets the text variant without voice content.
                val messageToShow: String =
                    if (configurationRepository.hasNonSyvarioVoiceMode())
                        resources.getString(R.string.quick_tips_text_without_voice)
                    else
                        resources.getString(R.string.quick_tips_text)
                // The listener receives this presenter.
                val showListener = QuickTipsDismissListener(this)

                simpleDialogService.showConfirmDialog(
                    resources.getString(R.string.quick_tips_title),
                    messageToShow,
                    showListener
                )
            }, { log.error(TAG, "Error", it) })

        // Waits one second, then refreshes the unit only if "isUnitCached" is false. Both the read
        // and the refresh run on the io scheduler, not the main thread.
        compositeDisposable += Single.timer(1, TimeUnit.SECONDS)
            .map {
                configurationRepository.getBooleanSetting("isUnitCached")
            }
            .filter { !it }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                myUnitFetcher.refreshUnit()
            }, { log.error(TAG, "Error updating unit", it) })

        // Each time reads the stored value when the check on it passes, and otherwise uses an
        // empty string.
        val (startTime, endTime) = configurationRepository.run {
            val startTime = getSetting("coverageStartTime")
                .let { if (it.c()) it.b() else "" }
            val endTime = getSetting("coverageEndTime").let { if (it.c()) it.b() else "" }
            startTime to endTime
        }

        // The picker opens only when both times are present; with just one set, both are kept and
        // nothing opens.
        if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
            // Both settings are emptied before the picker opens, so a later pause does not show
            // the same range again.
            configurationRepository.putSetting("coverageStartTime", "")
            configurationRepository.putSetting("coverageEndTime", "")
            customDayTimePickerService.showDaysTimePicker(startTime, endTime)
        }
    }

    override fun onStop() {
        // The result is ignored here; the selection is closed only when multi-select is enabled.
        clearSelectionIfActive()
    }

    override fun onDestroy() {
        // When no selection was active, the back press goes on to the activity. A cleared selection
        // skips this step.
        if (!clearSelectionIfActive()) {
            // Runs only when multi-select is disabled; otherwise the action mode and tracker were
            // cleared inside clearSelectionIfActive.
            view.clearSelection()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // A call is looked up only when a secondary title exists. Broadcast calls open the
        // broadcast screen; other calls open the incoming-call screen when the intent marks one.
        view.secondaryTitle?.run {
            // A null secondary title or no matching call skips the whole block below.
            voiceCurrentCallList.findCall(this, view.searchQuery)
        }?.run {
            if (isBroadcast) {
                // For a broadcast call the view only shows progress; the search state is not
                // touched.
                view.showProgress()
            } else {
                if (view.isSearchActive) {
                    view.hideDialog()
                }
            }
        }

        // A null intent only logs and returns, so the extras check below never runs.
        if (intent == null) {
            log.info(TAG, "[Notification][Launch App] App started from tapping notification")
            return
        }

        val extras = intent.extras
        if (extras != null) {
            // The conversation id is only logged; no screen is opened for it.
            val conversationClicked = extras["conversation_id"]
            if (conversationClicked != null) {
                log.info(
                    TAG,
                    "[Notification][Launch App] App started from tapping notification with conversation $conversationClicked"
                )
            }
        }
    }

    override fun onRestart() {
        if (notificationSettingChecker.shouldShowNotification()) {
            notificationStatusService.showStatusDialog()
        }
    }

    /**
     * Logs "MenuOpened" before refreshing the view, each time the state is saved.
     */
    override fun onSaveState() {
        analytics.logEvent("MenuOpened")
        view.refresh()
    }

    private fun clearSelectionIfActive(): Boolean {
        // blockingFirst blocks the calling thread until the setting emits. It yields false when
        // the stream completes empty.
        val isMultiSelectEnabled =
            configurationRepository.multiSelectIsEnabledObservable().blockingFirst(false)
        if (isMultiSelectEnabled) {
            multiSelectCab.closeActionMode()
            multiSelectItemList.clear()
            // True tells onDestroy that the action mode and tracked items were already cleared.
            return true
        }
        return false
    }

    companion object {
        /**
         * Tag passed with every log call in this presenter.
         */
        private const val TAG = "MainActivityPresenter"
    }
}
