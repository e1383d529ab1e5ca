/*
 * Drives the add-call and transfer-call menu during a call. subscribe() combines call-list events
 * with the unhold flag to refresh menu items and the button's enabled state. showMenu and
 * onDismissed toggle the button's active look, and onItemSelected waits for awaitGenieCompletion,
 * holds the current call, then navigates. dispose() stops the list subscription, while release()
 * drops pending add or transfer requests; each can be called on its own.
 */
package app.call.transfer

import app.call.inprogress.CallInProgressResources
import app.call.incoming2.SignalingCoreManager
import app.chat.info.ChatNavigator
import app.log.Logger2
import app.ui.Analytics
import app.ui.bottommenu.BottomMenuViewModel
import app.voice.call3.CallState
import app.voice.call3.VoiceCallEventType
import app.voice.call3.VoiceCurrentCallList
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers

class AddTransferPresenter(
    val view: AddTransferView,
    val log: Logger2,
    val signalingManager: SignalingCoreManager,
    val voiceCallList: VoiceCurrentCallList,
    val navigationService: ChatNavigator,
    val analytics: Analytics,
    val resources: CallInProgressResources
) : AddTransferContract {
    /**
     * Holds only the list subscription made in subscribe(), which dispose() clears; the two
     * request subscriptions start empty, so disposing them before the first request does nothing.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    var addCallSubscription: Disposable = Disposable.empty()
    var transferSubscription: Disposable = Disposable.empty()

    fun buildMenuItems(): List<BottomMenuViewModel> {
        val addCall = BottomMenuViewModel(
            TransferButton.ADD_CALL.toString(),
            resources.resources.getString(R.string.addtransfer_button_add_call),
            false,
            resources.resources.getDrawable(R.drawable.ic_add_call_gray, null),
            !voiceCallList.isAddTransferBlocked()
        )

        // A call counts as held here only when its state is HOLD, held is true and holder is
        // false; any such call disables transfer. Both items are also disabled while
        // isAddTransferBlocked() is true.
        val hasHoldCall = voiceCallList.calls.any {
            val call = it
            call.state == CallState.HOLD && !call.holder && call.held
        }
        val transferCall = BottomMenuViewModel(
            TransferButton.TRANSFER_CALL.toString(),
            resources.resources.getString(R.string.addtransfer_button_transfer_call),
            false,
            resources.resources.getDrawable(R.drawable.ic_call_transfer, null),
            !hasHoldCall && !voiceCallList.isAddTransferBlocked()
        )

        return listOf(addCall, transferCall)
    }

    override fun dispose() {
        disposables.clear()
    }

    /**
     * Called when the screen is destroyed: a pending add or transfer request is dropped, so it no
     * longer holds the view or navigates.
     */
    override fun release() {
        addCallSubscription.dispose()
        transferSubscription.dispose()
    }

    override fun subscribe() {
        // Clearing first keeps repeated subscribe() calls from stacking duplicate list
        // subscriptions.
        disposables.clear()
        disposables.add(
            Observables.combineLatest(
                voiceCallList.callListObservable, signalingManager.unHoldObservable
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { pair ->
                        when (pair.first.type) {
                            // The menu items are rebuilt only on ADD and REMOVE events; other
                            // event types update just the button's enabled state below.
                            VoiceCallEventType.ADD, VoiceCallEventType.REMOVE -> view.updateModelForAdapter(
                                buildMenuItems()
                            )
                            else -> {
                            }
                        }
                        // scenario: unhold is processing and then the call transfer or add button should be disabled.
                        val isCallHold = pair.second
                        // For example, not blocked and unhold false gives enabled, while unhold
                        // true gives disabled. combineLatest produces nothing until both sources
                        // have emitted once.
                        val isCallTransferOrAdd = !voiceCallList.isAddTransferBlocked() && !isCallHold
                        view.setAddTransferButtonEnabled(isCallTransferOrAdd)
                    },
                    Consumer { throwable ->
                        log.error("AddTransferPresenter", "Error while updating Model", throwable)
                    })
        )
    }

    override fun showMenu() {
        view.setAddTransferButtonActive(true)
        view.showAddTransferMenu(buildMenuItems())
    }

    override fun onDismissed() {
        view.setAddTransferButtonActive(false)
    }

    /**
     * Each branch first disposes its earlier pending request, so a repeated tap leaves only one
     * request that can navigate. Navigation happens only after the hold succeeds, and ids that
     * match neither button are ignored.
     */
    override fun onItemSelected(itemId: String) {
        if (itemId == TransferButton.ADD_CALL.toString()) {
            analytics.logEvent("AddCall")
            addCallSubscription.dispose()
            addCallSubscription = voiceCallList.awaitGenieCompletion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(signalingManager.holdCall())
                .subscribe(
                    Action {
                        navigationService.openAddCall()
                    },
                    Consumer { throwable ->
                        log.error("AddTransferPresenter", "Error while adding call", throwable)
                    })
        } else if (itemId == TransferButton.TRANSFER_CALL.toString()) {
            analytics.logEvent("OpenCallTransferModal")
            transferSubscription.dispose()
            transferSubscription = voiceCallList.awaitGenieCompletion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(signalingManager.holdCall())
                .subscribe(
                    Action {
                        navigationService.openCallTransfer()
                    },
                    Consumer { throwable ->
                        analytics.logEvent("CallTransferCancelled")
                        // A failed transfer also logs CallTransferCancelled to analytics, while a
                        // failed add call is only logged.
                        log.error("AddTransferPresenter", "Error while transferring call", throwable)
                    })
        }
    }
}
