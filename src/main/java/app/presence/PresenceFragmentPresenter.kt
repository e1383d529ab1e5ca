/*
 * Drives the presence screen. It subscribes to stored call forwarding settings, connection state,
 * the local avatar and the local contact, turns their combined values into labels and flags, and
 * pushes the results to the view on the main thread. startUpdates uses two configuration flags to
 * choose which coverage and forwarding parts the view shows. When forwarding is shown, it also
 * asks the server for forwarding settings and options each time the XMPP connection is up. User
 * actions arrive through the override methods, which log analytics events and then update the
 * view, open a fragment, or send a forwarding or presence update. All subscriptions share one
 * CompositeDisposable, which stopUpdates disposes and startUpdates replaces.
 */
package app.presence

import app.alerts.Contact
import app.callforwarding.CallForwardingActiveWhen
import app.callforwarding.CallForwardingSetting
import app.callforwarding.CallForwardingType
import app.callforwarding.ui.ForwardingResources
import callforwarding.xml.CallForwardingOptions
import callforwarding.xml.CallForwardingSettings
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.contact.cache.AvatarProvider
import app.contact.cache.LocalContactService
import app.coverage.CoverageDefinitionFragment
import app.coverage.CoverageRequestHandler
import app.util2.ViewUtils
import app.util.EngageXmppStringUtils
import app.log.Logger2
import app.presence.avatar.AvatarWithPresenceModel
import app.service.connection.XmppServiceConnection
import app.settings.SettingsStore
import app.ui.Analytics
import androidx.fragment.app.FragmentManager
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import xmpp.reconnect.t0
import org.jivesoftware.smack.packet.IQ

/**
 * {@link PresenceFragmentPresenter} contains the logic for how each of the
 * various Views respond to user interaction.
 */
class PresenceFragmentPresenter(
  private val view: PresenceView,
  private val avatarWithPresenceService: AvatarProvider,
  private val localContactService: LocalContactService,
  private val log: Logger2,
  private val presenceResources: PresenceResources,
  private val callForwardingResources: ForwardingResources,
  private val configurationRepository: SettingsStore,
  private val xmppConnection: t0,
  private val connectionStatusService: ConnectionStateSource,
  private val xmppServiceConnection: XmppServiceConnection,
  private val fragmentManager: FragmentManager,
  private val coverageRequestHandler: CoverageRequestHandler,
  private val analytics: Analytics
) : PresencePresenter {

  /**
   * This is a var because startUpdates disposes the old container and installs a new one; a
   * disposed CompositeDisposable cannot be reused.
   */
  private var disposables = CompositeDisposable()

  override fun refresh() {
    // combineLatest waits until both sources have emitted once, then rebuilds the view model on
    // each new setting or connection state. Settings dropped by ReadyFilter never reach the
    // combiner, so nothing is shown until one passes.
    disposables.add(
      Observables.combineLatest(
        configurationRepository.callForwardingSettingsObservable()
          .filter(ReadyFilter)
          .map(SettingMapper),
        connectionStatusService.observeState()
      ) { forwardingSetting, connectedStatus ->
        val forwarding: String? = run {
          val translation = callForwardingResources.resources
          val altPhone = forwardingSetting.altNumber
          val groupName = forwardingSetting.displayName

          // Only ENTITY and ALT_NUMBER use the stored names, and each falls back to an empty
          // string when its name is absent. NONE gives null.
          when (forwardingSetting.type) {
            CallForwardingType.DESK -> translation.getString(R.string.forwarding_to_desk_phone)
            CallForwardingType.ENTITY -> callForwardingResources.getUserOrGroupLabel(groupName ?: "")
            CallForwardingType.VOICEMAIL -> callForwardingResources.getCompanyVoiceMailLabel()
            CallForwardingType.HOME -> translation.getString(R.string.forwarding_to_home)
            CallForwardingType.CELL -> translation.getString(R.string.forwarding_to_cell_phone)
            CallForwardingType.ALT_NUMBER -> callForwardingResources.getOtherLabel(altPhone ?: "")
            CallForwardingType.NONE -> null
          }
        }
        val option: String = when (forwardingSetting.activeWhen) {
          CallForwardingActiveWhen.UNANSWERED -> callForwardingResources.resources.getString(R.string.forwarding_option_unanswered_calls)
          CallForwardingActiveWhen.OFFLINE -> callForwardingResources.resources.getString(R.string.forwarding_option_when_offline)
          CallForwardingActiveWhen.ALL -> callForwardingResources.resources.getString(R.string.forwarding_option_all_calls)
          CallForwardingActiveWhen.NONE -> ""
        }

        // The target phrase and the condition phrase go in as format arguments. For example,
        // ALT_NUMBER with ALL combines getOtherLabel of the alternate number with the all-calls
        // phrase.
        val forwardingLabel = presenceResources.resources.getString(R.string.call_forwarding_status, forwarding, option)

        // The switch state comes from the setting itself, and the connection flag travels with it
        // so the view can react to a dropped XMPP link.
        CallForwardingViewModel(forwardingSetting.enabled, forwardingLabel,
          connectedStatus.isXmppConnected)
      }
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { callForwardingViewModel: CallForwardingViewModel ->
            view.showCallForwarding(
              callForwardingViewModel
            )
          },
          { throwable: Throwable -> logError(this, throwable) })
    )
  }

  /**
   * Nothing happens when isChecked is false. When it is true and inProgress is true, forwarding is
   * saved as enabled if ViewUtils.isValidContact accepts the stored setting; otherwise the
   * forwarding screen opens so a target can be chosen. When inProgress is false, the same setting
   * is saved as disabled.
   */
  override fun setCallForwardingEnabled(isChecked: Boolean, inProgress: Boolean) {
    if (isChecked) {
      // The stored setting (or the default) is read on the calling thread.
      val currentForwardingSetting = configurationRepository.callForwardingSettings.b()
      if (inProgress) {
        if (ViewUtils.isValidContact(currentForwardingSetting)) {
          analytics.logEvent("CallForwardingEnabled")
          saveForwardingSetting(currentForwardingSetting, true)
        } else {
          view.openCallForwardingFragment()
        }
      } else {
        analytics.logEvent("CallForwardingDisabled")
        saveForwardingSetting(currentForwardingSetting, false)
      }
    }
  }

  /**
   * Show the presence status editor with the given status, minus the available default,
   * cut to at most 30 characters.
   */
  override fun editStatus(status: String) {
    // The AVAILABLE check runs before trimming, so only a status exactly equal to that string is
    // cleared. For example, a 45-character status keeps characters 0 to 29.
    var mutableStatus = status
    if (mutableStatus == Contact.Presence.AVAILABLE.toString()) {
      mutableStatus = ""
    }
    if (mutableStatus.length > 30) {
      mutableStatus = mutableStatus.substring(0, 30)
    }
    view.showCustomStatus(mutableStatus)
  }

  override fun stopUpdates() {
    // A disposed CompositeDisposable immediately disposes anything added to it later.
    // Subscriptions from refresh or from user actions after this point end at once, until
    // startUpdates creates a new container.
    disposables.dispose()
  }

  /**
   * Each configuration pair sets up the view differently. Call forwarding settings are requested
   * from the server only when non-Syvario voice mode is off, the same cases in which forwarding is
   * shown.
   */
  override fun startUpdates() {
    val isNonSyvarioVoiceMode = configurationRepository.hasNonSyvarioVoiceMode()
    val isCoverageAllowed = configurationRepository.isCoverageRequestAllowed
    // Drops the subscriptions from an earlier start and from refresh, then gives a live container
    // for the ones below, requestPresenceUpdates' included.
    disposables.dispose()
    disposables = CompositeDisposable()
    // Show coverage and/or call forwarding depending on the configuration
    if (!isNonSyvarioVoiceMode && isCoverageAllowed) {
      view.setCoverageSectionVisible(true)
      view.setCoverageHeader(presenceResources.resources.getString(R.string.presence_coverage_call_forwarding_label))
      view.showCoverageOptions(true, true)
      requestPresenceUpdates()
    } else if (!isNonSyvarioVoiceMode && !isCoverageAllowed) {
      view.setCoverageSectionVisible(true)
      view.setCoverageHeader(presenceResources.resources.getString(R.string.presence_call_forwarding_label))
      view.showCoverageOptions(false, true)
      requestPresenceUpdates()
    } else if (isNonSyvarioVoiceMode && isCoverageAllowed) {
      view.setCoverageSectionVisible(true)
      view.setCoverageHeader(presenceResources.resources.getString(R.string.presence_coverage_label))
      view.showCoverageOptions(true, false)
    } else view.setCoverageSectionVisible(false)

    // This reads the raw settings stream, including values ReadyFilter would drop. For those
    // values PresenceMapper sets forwarding to false, so the avatar updates before the forwarding
    // label does.
    disposables.add(
      Observables.combineLatest(
        avatarWithPresenceService.observeLocalAvatar().toObservable(),
        configurationRepository.callForwardingSettingsObservable()
      ) { x, y -> Pair(x, y) }
        .map(PresenceMapper)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { model: AvatarWithPresenceModel -> view.showAvatar(model) },
          { throwable: Throwable -> logError(this, throwable) })
    )

    disposables.add(
      Observables.combineLatest(
        localContactService.contactObservable,
        connectionStatusService.observeState()
      ) { presence, isConnected -> Pair(presence, isConnected) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ (presence, connectedStatus) ->
          view.showContact(presence)

          // The resume button appears only when coverage requests are allowed and the contact's
          // coveredBy value is non-null and non-blank. It is enabled only while XMPP is connected.
          val canRequest = configurationRepository.isCoverageRequestAllowed
          val isCovered = !presence.coveredBy().isNullOrBlank()
          view.showResumeCoverageButton(canRequest && isCovered)

          view.setResumeCoverageEnabled(connectedStatus.isXmppConnected)
        }, { throwable: Throwable -> logError(this, throwable) }))

    // The coverage-allowed flag is read again on each connection state, not once, so a later
    // configuration change takes effect on the next emission.
    disposables.add(
      connectionStatusService.observeState()
        .observeOn(AndroidSchedulers.mainThread())
        .filter { configurationRepository.isCoverageRequestAllowed }
        .subscribeOn(Schedulers.computation())
        .subscribe({ connectedStatus ->
          view.setRequestCoverageEnabled(connectedStatus.isXmppConnected)
        }, { throwable: Throwable -> logError(this, throwable) }))
  }

  /**
   * Requests the call forwarding settings and options from the server
   * each time the connection is up.
   */
  private fun requestPresenceUpdates() {
    // Each request object is built once, and the same instances are sent again on every connected
    // emission.
    val settingsRequest: IQ = CallForwardingSettings()
    fillPresenceDefaults(settingsRequest)
    val optionsRequest: IQ = CallForwardingOptions()
    fillPresenceDefaults(optionsRequest)
    disposables.add(
      connectionStatusService.observeState()
        .filter(AvailabilityFilter)
        .subscribe({
          xmppConnection.o(settingsRequest, true)
          xmppConnection.o(optionsRequest, true)
        }, { throwable: Throwable -> logError(this, throwable) })
    )
  }

  /**
   * Sets type, recipient and sender on the given IQ in place and returns the same instance typed
   * as T. Both callers ignore the return value.
   */
  private fun <T : IQ> fillPresenceDefaults(iq: T): T {
    iq.type = IQ.Type.GET
    iq.to = EngageXmppStringUtils.getJidFromName(xmppConnection.serviceName)
    iq.from = xmppConnection.user
    return iq
  }


  /**
   * Tell the server to enable or disable call forwarding.
   *
   * @param enable true to enable, false to disable.
   */
  private fun saveForwardingSetting(setting: CallForwardingSetting, enable: Boolean) {
    // copy leaves the caller's setting unchanged; only the outgoing copy carries the new enabled
    // flag.
    val settingsRequest = CallForwardingSettings(
      setting.copy(enabled = enable)
    ).apply {
      // Required when updating settings
      type = IQ.Type.SET
      to = EngageXmppStringUtils.getJidFromName(xmppConnection.serviceName)
      from = xmppConnection.user
    }
    // The empty success handler ignores the result, and failures are only logged. Keeping this in
    // disposables lets stopUpdates end a pending save.
    disposables.add(xmppConnection.D { settingsRequest }
      .subscribe({}, { throwablePush2: Throwable ->
        logError(this, throwablePush2)
      })
    )
  }

  /**
   * Open call forwarding.
   */
  override fun openCallForwarding() {
    view.openCallForwardingFragment()
  }

  override fun resumeCoverage() {
    analytics.logEvent("CoverageResume")
    coverageRequestHandler.resumeCoverage()
  }

  override fun requestCoverage() {
    analytics.logEvent("CoverageCreate")
    // Each call shows a new CoverageDefinitionFragment under a fixed tag.
    CoverageDefinitionFragment().show(fragmentManager, "PresenceFragmentPresenter")
  }

  /**
   * A blank status is replaced by the AVAILABLE string. This is the inverse of editStatus, which
   * shows that string as an empty field.
   */
  override fun updateCustomStatus(status: String) {
    var mutableStatus = status

    analytics.logEvent("ChangePresenceMessage")
    if (mutableStatus.isBlank()) {
      mutableStatus = Contact.Presence.AVAILABLE.toString()
    }

    // Presence and lastUpdated are read from localContactService at call time and sent along with
    // the new status.
    xmppServiceConnection.sendTimedEvent(localContactService.presence, mutableStatus, localContactService.lastUpdated)
    view.showContactStatus()
  }

  private object ReadyFilter : Predicate<b.f.a.e<CallForwardingSetting>> {
    /**
     * Passes a value only when its c() returns true, so SettingMapper calls b() only on values
     * that passed.
     */
    override fun test(optional: b.f.a.e<CallForwardingSetting>) = optional.c()
  }

  private object AvailabilityFilter : Predicate<ConnectedStatus> {
    /**
     * Passes only statuses with a live XMPP connection, which limits the forwarding requests to
     * connected periods.
     */
    override fun test(connectedStatus: ConnectedStatus) = connectedStatus.isXmppConnected
  }

  private object SettingMapper : Function<b.f.a.e<CallForwardingSetting>, CallForwardingSetting> {
    override fun apply(t: b.f.a.e<CallForwardingSetting>) = t.b()
  }

  private object PresenceMapper : Function<Pair<AvatarWithPresenceModel, b.f.a.e<CallForwardingSetting>>, AvatarWithPresenceModel> {
    @Throws(Exception::class)
    override fun apply(t: Pair<AvatarWithPresenceModel, b.f.a.e<CallForwardingSetting>>): AvatarWithPresenceModel {
      val (model, forward) = t
      return model.copy(
        forwarding = if (forward.c()) {
          forward.b().enabled
        } else {
          false
        }
      )
    }
  }

  companion object {
    /**
     * This lives in the companion and takes the presenter as an argument so the subscription
     * lambdas can reach the private log. Every error is written under a fixed tag with its message
     * and the throwable.
     */
    private fun logError(presenter: PresenceFragmentPresenter, e: Throwable) {
      presenter.log.error("PresenceFragmentPresenter", e.message, e)
    }
  }
}
