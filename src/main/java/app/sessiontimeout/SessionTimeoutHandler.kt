/*
 * Watches activity lifecycle events and, when the filter chain lets one through, shows a
 * non-cancelable SessionTimeoutFragment over that event's FragmentActivity. run() disposes any
 * earlier subscription first, so calling it again restarts the watch instead of adding a second
 * one. Events are mapped, passed through the checker-backed filters and a background side effect,
 * then debounced for 200 ms and handled on the main thread. timeoutDialogShown and the two
 * conversation ids are plain fields that reset() and onHighPriorityAlert() also change.
 */
package app.sessiontimeout

import androidx.fragment.app.FragmentActivity
import app.chat.Task
import app.connectivity.ConnectionStateSource
import app.log.Logger2
import com.syvario.uc.settings.pin.PinFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.ServicePredicate

open class SessionTimeoutHandler(val sessionTimeoutService: SessionTimeoutChecker,
                                 val connectionStatusService: ConnectionStateSource,
                                 val log: Logger2) : Task {
    /**
     * Last dialog created by run(); it is dismissed before a new one is shown.
     */
    var timeoutDialog: SessionTimeoutFragment? = null
    var subscription: Disposable
    var conversationId: b.f.a.e<String>
    var alertConversationId: b.f.a.e<String>
    var timeoutDialogShown: Boolean = false

    init {
        this.timeoutDialogShown = false
        // Empty at start, so the dispose() at the top of the first run() has nothing to end.
        this.subscription = Disposable.empty()
        this.alertConversationId = b.f.a.e.b_4
        this.conversationId = b.f.a.e.b_4
    }

    /**
     * Keeps the conversation of an unanswered high-priority alert that came in while the session
     * was locked, so that unlocking offers its pop-up again (SessionTimeoutPresenter.unlock).
     */
    fun onHighPriorityAlert(event: app.alerts.AlertReceivedEvent) {
        alertConversationId = b.f.a.e.e(event.conversationId)
    }

    fun reset() {
        conversationId = b.f.a.e.e(null)
        timeoutDialogShown = false
    }

    override fun run() {
        // Only logs; the subscription below is set up whether or not a token exists.
        if (connectionStatusService.hasToken()) {
            log.warn("SessionTimeoutHandler", "Application is Restarted; showing session expired dialog.")
        }

        subscription.dispose()
        // Debounce keeps only the last event of a burst: events at 0 ms and 150 ms yield one
        // emission, for the second event, at about 350 ms.
        subscription = sessionTimeoutService.lifecycleService.getActivityLifecycleEvents()
                .map(
                        SessionEventMapper)
                .filter(
                        ServicePredicate(0, sessionTimeoutService))
                .doOnNext(
                        SessionBackgroundConsumer(sessionTimeoutService))
                .filter(
                        ServicePredicate(1, sessionTimeoutService))
                .filter(
                        SessionEventFilter)
                .filter(
                        SessionTimeoutServiceFilter(sessionTimeoutService))
                .filter(
                        SessionTimeoutActivityWatcher())
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(
                        200,
                        TimeUnit.MILLISECONDS)
                // debounce emits on its own (computation) thread; the dialog is shown on the main one.
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ argument ->
                    log.info("SessionTimeoutHandler", "Session expired; Showing PIN re-auth pop-up.")
                    // Set before the activity check, so it is true even when no dialog can be
                    // shown.
                    timeoutDialogShown = true
                    timeoutDialog?.dialog?.dismiss()

                    val activity = argument.event.getActivity()
                    if (activity is FragmentActivity) {
                        val manager = activity.supportFragmentManager
                        // An open PinFragment under that tag is closed so it does not stay open
                        // together with the timeout dialog.
                        val currentFragment = manager.findFragmentByTag("PinFragmentFromBaseActivity")
                        if (currentFragment != null
                                && currentFragment is PinFragment) {
                            currentFragment.dialog?.dismiss()
                        }

                        // Each new timeout drops any stored alert conversation; only alerts
                        // arriving after this point are kept.
                        alertConversationId = b.f.a.e.e(null)
                        val dialog = SessionTimeoutFragment()
                        // Back presses and outside touches cannot close the dialog; only code such
                        // as dismissDialog does.
                        dialog.isCancelable = false
                        timeoutDialog = dialog
                        // show throws IllegalStateException once the activity has saved its state;
                        // timeoutDialog then still refers to the fragment that was not shown.
                        try {
                            dialog.show(activity.supportFragmentManager, "SessionTimeoutDialog")
                        } catch (e: IllegalStateException) {
                            // Ignored: the dialog cannot be shown in the current state.
                        }
                    }
                }, { throwable -> log.error("SessionTimeoutHandler", "Error showing session timeout", throwable) })
    }
}
