/*
 * Drives the alert-complete dialog. While resumed, it enables the OK button only when the XMPP
 * connection is up. On confirm, it dismisses the dialog and sends a close-conversation IQ for the
 * given id. Two disposables hold the running work, and each is disposed before it is replaced, so
 * repeated resume or confirm calls never leave an older subscription of the same kind running;
 * pause stops only the connection one.
 */
package alert.complete.dialog

import app.connectivity.ConnectionStateSource
import app.connectivity.ConnectedStatus
import app.inbox.complete.xmpp.CloseConversationIq
import app.di.repository.CompleteSetting
import app.log.Logger2
import app.ui.Analytics
import app.chat.info.NavigationService
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import unnamed.ClosePresenterRunnable
import xmpp.reconnect.t0

class AlertCompletePresenterImpl(private val view: AlertCompleteView, private val xmppConnection: t0, @JvmField val navigationService: NavigationService, private val connectionStatusService: ConnectionStateSource, private val analytics: Analytics, val log: Logger2): AlertCompletePresenter {

    private var connectionSubscription: Disposable = Disposable.empty()
    @JvmField var confirmSubscription: Disposable = Disposable.empty()

    override fun onCancel() {
        analytics.logEvent("AlertCompleteCancel")
        view.dismiss()
    }

    /**
     * A non-null id is not stored here; the fragment keeps it and passes it again to onConfirm.
     */
    override fun onNumberChanged(id: String?) {
        if (id == null) {
            view.dismiss()
        }
    }

    override fun pause() {
        connectionSubscription.dispose()
    }

    override fun onConfirm(id: String?) {
        analytics.logEvent("AlertCompleteConfirm")
        view.dismiss()
        val packet = CloseConversationIq(CompleteSetting(id))
        // The packet is a SET IQ, addressed to the connection's service name and sent from its
        // current user.
        packet.type = org.jivesoftware.smack.packet.IQ.Type.SET
        val connection: t0 = this.xmppConnection
        packet.to = connection.serviceName
        packet.from = connection.user
        confirmSubscription.dispose()
        confirmSubscription = xmppConnection.D(PacketCallable(packet))
                .doOnComplete(ClosePresenterRunnable(0, this))
                .subscribe(ClosePresenterRunnable(1, this), PresenterErrorLogger(this))
    }

    override fun resume() {
        connectionSubscription.dispose()
        // State is subscribed on the io scheduler and delivered on the Android main thread, where
        // setOkEnabled can touch the button; a failed cast in the mapping reaches the error
        // consumer and is logged.
        connectionSubscription = connectionStatusService.observeState()
                .map(ConnectedStateExtractor).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Boolean> {
                    @Override
                    override fun accept(isConnected: Boolean) {
                        view.setOkEnabled(isConnected)
                    }
                }, object : Consumer<Throwable> {
                    @Override
                    override fun accept(throwable: Throwable) {
                        log.error("AlertCompletePresenter", throwable.message, throwable)
                    }
                })
    }

    private object ConnectedStateExtractor : Function<Any, Boolean> {
            @Override
            override fun apply(state: Any): Boolean {
                return (state as ConnectedStatus).isXmppConnected
            }
    }
}
