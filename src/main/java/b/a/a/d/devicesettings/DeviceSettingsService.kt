/*
 * Saves and loads a user's device settings as XMPP IQ packets through the connection object.
 * saveSettings combines the current value of ten setting streams into one payload, wraps it in a
 * SET request and passes it to the connection. loadSettings builds a GET request and hands it to
 * the connection together with a packet-id matcher and Smack's reply timeout. The reply is then
 * cast to IQ, reduced to DeviceSettings by ResultExtractor and written to the stores by
 * SettingsApplier; SettingsLoadErrorHandler logs any error. Each call first disposes the previous
 * subscription of its kind, so at most one save and one load are active.
 */
package b.a.a.d.devicesettings

import app.devicesettings.DeviceSettingsMapper
import app.devicesettings.DeviceSettingsRequestIQ
import app.devicesettings.SettingsRepositories
import app.directory.subheader.SubheaderStateStore
import app.log.Logger2
import app.settings.BooleanParseMapper
import app.settings.DefaultTrueBooleanMapperA
import app.settings.DefaultTrueBooleanMapperB
import app.settings.FlagOrFalseAltMapper
import app.settings.SettingsStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jivesoftware.smack.packet.IQ
import xmpp.reconnect.t0

class DeviceSettingsService(private val xmppConnection: t0,
                                     private val deviceSettingsMapper: SettingsRepositories,
                                     internal val configurationRepository: SettingsStore,
                                     internal val subheaderRepository: SubheaderStateStore,
                                     internal val log: Logger2) {

  /**
   * Both disposables start out disposed, so the first dispose() call in each method does nothing.
   */
  private var saveDisposable = Disposable.disposed()

  /**
   * Internal so SubscriptionDisposer can dispose it when the load ends.
   */
  internal var loadDisposable = Disposable.disposed()

  /**
   * Saves device settings to server
   */
  fun saveSettings() {
    // Cancels a save that has not finished yet.
    saveDisposable.dispose()
    // All ten sources come from deviceSettingsMapper's configurationRepository, not from this
    // service's own configurationRepository field.
    val filterEnabled = deviceSettingsMapper.configurationRepository.filterIsEnabledObservable()
    val filterUnreadAcceptedAlerts = deviceSettingsMapper.configurationRepository.filterUnacceptedAlertObservable()
    val filterUnreadByOthers = deviceSettingsMapper.configurationRepository.filterUnreadByOthersObservable()
    val filterUnreadMessages = deviceSettingsMapper.configurationRepository.filterUnreadMessagesObservable()
    val filterReadEnabled = deviceSettingsMapper.configurationRepository.filterReadEnabledObservable()
    val recentDuration = deviceSettingsMapper.configurationRepository.recentDurationObservable()
    val quickTipsShown = deviceSettingsMapper.configurationRepository.quickTipsShownObservable()
    // These three flags are stored as strings, so each is parsed with BooleanParseMapper and then
    // mapped again.
    val isUserLeftHintShown = deviceSettingsMapper.configurationRepository
        .observeSetting("user_left_hint_shown")
        .map(BooleanParseMapper.INSTANCE)
        .map(DefaultTrueBooleanMapperB.INSTANCE)
    val isNoOtherParticipantHintShown = deviceSettingsMapper.configurationRepository
        .observeSetting("no_other_participant_hint_shown")
        .map(BooleanParseMapper.INSTANCE)
        .map(DefaultTrueBooleanMapperA.INSTANCE)
    val isPLCPrioritized = deviceSettingsMapper.configurationRepository
        .observeSetting("isPLCPrioritized")
        .map(BooleanParseMapper.INSTANCE)
        .map(FlagOrFalseAltMapper.INSTANCE)
    // combineLatest emits only after every one of the ten sources has emitted at least once.
    // DeviceSettingsMapper receives the values in this list order, so reordering the list changes
    // which value lands in which field.
    val subheaders = Observable.combineLatest(
            listOf(
                    filterEnabled, filterUnreadAcceptedAlerts, filterUnreadByOthers,
                    filterUnreadMessages, filterReadEnabled,
                    recentDuration, quickTipsShown,
                    isUserLeftHintShown, isNoOtherParticipantHintShown,
                    isPLCPrioritized
            ),
            DeviceSettingsMapper(deviceSettingsMapper),
            Observable.bufferSize()
    )
    // firstElement takes only the first combined value, so later changes to a setting do not
    // trigger another send until saveSettings is called again. If any source never emits, nothing
    // is sent.
    saveDisposable = subheaders
            .subscribeOn(Schedulers.io())
            .firstElement()
            .subscribeOn(Schedulers.io())
            .doFinally(Action { saveDisposable.dispose() })
            .subscribe(
                Consumer {
                  // The combined payload goes into a SET request addressed with the connection's
                  // serviceName and is passed to o with true.
                  xmppConnection
                          .o(
                                  DeviceSettingsRequestIQ(
                                          xmppConnection.serviceName,
                                          IQ.Type.SET,
                                          it
                                  ),
                                  true
                          )
                },
                Consumer { log.error(LOG_TAG, "Setting device settings failed", it) }
            )
  }

  /**
   * Asks the server for the device settings stored for this user and applies the reply (filters,
   * recent duration, hints shown, subheader visibilities); a failure is only logged.
   */
  fun loadSettings() {
    // Cancels a load still waiting for its reply.
    loadDisposable.dispose()
    // A GET request carries no payload.
    val request = DeviceSettingsRequestIQ(xmppConnection.serviceName, IQ.Type.GET, null)
    // The matcher pairs the reply with this request's packet id, and the wait uses Smack's packet
    // reply timeout in milliseconds. A reply that is not RESULT becomes an error that the error
    // handler logs.
    loadDisposable = xmppConnection
            .H(ValueCallable(request), SettingsItemMatcher(request),
                    org.jivesoftware.smack.SmackConfiguration.getPacketReplyTimeout().toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
            .map(IqCaster)
            .flatMapMaybe(ResultExtractor)
            .subscribeOn(Schedulers.io())
            .doFinally(SubscriptionDisposer(this))
            .subscribe(SettingsApplier(this), SettingsLoadErrorHandler(this))
  }

  companion object {

    internal const val LOG_TAG = "DeviceSettingsService"
  }
}
