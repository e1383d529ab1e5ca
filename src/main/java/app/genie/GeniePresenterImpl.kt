/*
 * Handles the genie button. Deselecting it shows the call menu through a connection snackbar.
 * Selecting it opens the genie conversation in chat when genieAllowed is set, and otherwise dials
 * it externally. observeGenieState keeps genieAllowed and the incoming-call indicator current from
 * two main-thread streams. genieConversationId picks the last visible conversation only when it
 * qualifies.
 */
package app.genie

import app.alerts.Conversation
import app.chat.info.ChatNavigator
import app.chat.visible.LastVisibleConversationHolder
import app.connectivity.SnackbarService
import app.connectivity.VoiceStatusService
import app.log.Logger2
import app.ui.common.ToastNotifier
import app.voice.call3.CallDialer
import com.syvario.uc.core.signaling.signals.IncomingCallNotifier
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers.computation
import unnamed.ErrorLogConsumer

class GeniePresenterImpl(
        val voiceStatusService: VoiceStatusService,
        val view: GenieView, val navigationService: ChatNavigator,
        val externalCallService: CallDialer,
        val toastDialog: ToastNotifier,
        val currentConversationService: LastVisibleConversationHolder,
        val log: Logger2,
        val incomingCallNotifier: IncomingCallNotifier,
        val snackbarService: SnackbarService) : GeniePresenter {

  /**
   * Starts true, so until the first voice status arrives, selecting opens genie in chat.
   * GenieStateConsumer overwrites it from isVOIPAvailable.
   */
  var genieAllowed = true
  var subscriptions: CompositeDisposable = CompositeDisposable()

  override fun onGenieSelected(select: Boolean) {
    if (!select) {
      // The snackbar service supplies the message that the call menu is shown with.
      snackbarService.showConnectionSnackbar { message ->
        view.showCallMenu(message)
      }
    } else {
      if (genieAllowed) {
        navigationService.openGenie(genieConversationId())
      } else {
        // Dials off the main thread. A non-SUCCESS result shows a toast, and errors are logged.
        // The conversation id may be null.
        externalCallService.dial("genie", false, false, genieConversationId())
                .subscribeOn(computation())
                .subscribe(ExternalCallResultConsumer(this),
                        GenieErrorConsumer(this))
      }
    }
  }

  override fun observeGenieState(): Disposable {
    // Calling again cancels the earlier subscriptions. A disposed CompositeDisposable disposes
    // anything added later, which is why a fresh one is made.
    subscriptions.dispose()
    subscriptions = CompositeDisposable()

    // Both streams are observed on the main thread because their consumers update the view.
    subscriptions.add(voiceStatusService.getStatusObservable()
            .observeOn(mainThread())
            .subscribe(GenieStateConsumer(this),
                    ErrorLogConsumer(0, this)))

    subscriptions.add(incomingCallNotifier.observable
            .observeOn(mainThread())
            .subscribe(IncomingCallStateConsumer(this),
                    ErrorLogConsumer(1, this)))

    return subscriptions
  }

  fun genieConversationId(): String? {
    // Yields null with no visible conversation, or when it is expired, one-on-one, a MASS_ALERT,
    // or its role lacks voice. A live group conversation whose role has voice yields its
    // idAsString.
    return currentConversationService.conversation?.run {
      if (isExpired
              || isOneOnOne
              || conversationType == Conversation.ConversationType.MASS_ALERT
              || !role.hasVoice()) {
        null
      } else {
        this
      }
    }?.idAsString
  }
}
