/*
 * Builds the rows of the about list and pushes them to AboutView until stopped. start() wires five
 * reactive sources (JID, XMPP connection state, DNS info, access point text and the stored user
 * location) into one combineLatest. Each combined emission also reads the signaling, XMPP socket
 * and media state directly, then builds AboutItem rows and sorts them by sortIndex. The single
 * Disposable field ties start and stop together, so the latest start owns the only live
 * subscription.
 */
package app.about

import android.os.Build
import app.factory.model.AlwaysTrueMapper
import app.factory.model.UserLocationLoader
import app.factory.model.UserLocationRepository
import app.alerts.UserLocation
import app.connectivity.ConnectionStateSource
import app.connectivity.DnsInfo
import app.connectivity.DnsRecordLookup
import app.device.network.DeviceInformation
import app.network.NetworkService
import app.settings.PreferenceHelper
import app.settings.SettingsStore
import app.signaling.connection.ConnectionState
import app.signaling.connection.SignalingConnection
import app.signaling.connection.internal.SessionState
import app.util.LocationModeObservable
import app.util.LocationServiceChecker
import app.util.coalesce
import app.webrtc.session.MediaSessionManager
import com.syvario.uc.data.XMPPTable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jivesoftware.smack.util.StringUtils
import xmpp.reconnect.t0
import java.util.concurrent.TimeUnit

class AboutPresenterImpl(
    val aboutResources: AboutResources,
    val configurationRepository: SettingsStore,
    val connection: t0,
    val connectionStatusService: ConnectionStateSource,
    val deviceInformation: DeviceInformation,
    val dnsUtils : DnsRecordLookup,
    val locationServicesSwitchStateReceiver : LocationServiceChecker,
    val networkService : NetworkService,
    val preferenceHelper: PreferenceHelper,
    val signalingConnection : SignalingConnection,
    val sessionSignalingConnection : SessionState,
    val view: AboutView,
    val webRTCCoreManager: MediaSessionManager,
    val userLocationRepository: UserLocationRepository) : AboutPresenter {

    /**
     * Starts as an empty Disposable, so calling stop() or start() before any subscription exists
     * just disposes nothing.
     */
    private var disposable: Disposable = Disposable.empty()

    /**
     * Disposing ends the combineLatest chain, so no further showItems calls happen until start()
     * runs again.
     */
    override fun stop() {
        disposable.dispose()
    }

    @Suppress("LocalVariableName")
    override fun start() {
        // Drops any earlier subscription first; without this a second start() would leave two
        // chains both calling view.showItems.
        disposable.dispose()

        //Signaling, XMPP states
        val mJidObservable = configurationRepository.myJidObservable()
        val xmppConnectionStatusObservable = connectionStatusService.observeState()

        //IP addresses
        val cDnsInfoObservable = dnsUtils.dnsInfo.toList().toObservable().onErrorResumeWith(Observable.just(emptyList<DnsInfo>()))
        val cWifiInfoObservable = networkService.observeWifiInformation()
        val cNetworkInfoObservable = networkService.observeNetworkInformation()
        val cLocationServicesSwitchState = Observable.create(LocationModeObservable<Boolean>(locationServicesSwitchStateReceiver))
        // Recomputes the access point text whenever Wi-Fi info, network info or the location-mode
        // switch changes. Subscription runs on the io scheduler, and an error turns into an empty
        // string rather than ending the outer chain.
        val cApMacObservable = Observable.combineLatest(
            cWifiInfoObservable,
            cNetworkInfoObservable,
            cLocationServicesSwitchState,
            AboutLocationCombiner(this))
            .subscribeOn(Schedulers.io())
            .onErrorResumeWith(Observable.just(""))

        //Location
        val userLocation = userLocationRepository
            .rxContentObservable
            .observe(
                XMPPTable.generateRowUri(
                    UserLocation::class.java,
                    "1"
                )!!
            )
            .debounce(100, TimeUnit.MILLISECONDS, Schedulers.computation())
            .map(AlwaysTrueMapper)
            .startWith(Flowable.just(true))
            .flatMap(UserLocationLoader<Boolean, Flowable<UserLocation>>(userLocationRepository, "1"))
            .toObservable()

        // combineLatest emits nothing until all five sources have emitted at least once; after
        // that, any emission from any source rebuilds the whole list. Values read inside the
        // lambda, such as the signaling state, are sampled at that moment and are not observed.
        disposable = Observable.combineLatest(mJidObservable,
            xmppConnectionStatusObservable,
            cDnsInfoObservable,
            cApMacObservable,
            userLocation,
            Function5 { mjp, xmppStatus, dns, apMac, location ->
                val myJid = mjp.f("")
                // Read on each rebuild; both Authenticated and Connected count as connected for
                // the signaling, session and VoIP rows.
                val signalingConnectionValue = signalingConnection.state
                val isSignalingConnected = signalingConnectionValue is ConnectionState.Authenticated
                        || signalingConnectionValue is ConnectionState.Connected


                val signalingIPAddress = when {
                    isSignalingConnected -> {
                        signalingConnection.gatewayAddress?.hostAddress?.let {
                            "$it:${signalingConnection.gatewayPort ?: ""}"
                        } ?: ""
                    }
                    else -> ""
                }

                // The session tag shows only while signaling is connected; otherwise the row is
                // empty.
                val signalingSessionTag = when {
                    isSignalingConnected -> {
                        sessionSignalingConnection.tag
                    }
                    else -> ""
                }

                // Builds the XMPP socket endpoint in the same host:port form, and gives an empty
                // string when the connection is down or the socket has no address.
                val xmppAddress = when {
                    connection.isConnected -> {
                        connection.socket.inetAddress?.let { inetAddress ->
                            inetAddress.hostAddress?.let {
                                "$it:${if (connection.isConnected) (connection.socket.port ?: "") else ""}"
                            } ?: ""
                        } ?: ""
                    }
                    else ->  ""
                }

                // Flattens the search domains of every DNS entry in order and joins them; for
                // example [["a.com"], ["b.com", "c.com"]] gives "a.com, b.com, c.com", and an
                // empty DNS list gives an empty string.
                val searchDomains = dns.map { it.searchDomains }.let { dnsSearchDomains ->
                    val domains = mutableListOf<String>()
                    dnsSearchDomains.forEach {
                        it.forEach { domain ->
                            domains.add(domain)
                        }
                    }
                    domains.joinToString(", ")
                }

                // The loopback address of the media manager shows only while signaling is
                // connected.
                val voipAddress = when {
                    isSignalingConnected ->
                        webRTCCoreManager.loopbackAddress.hostAddress.coalesce("")
                    else ->  ""
                }

                // The shared fallback text for each location-related row whose source field is
                // null or empty.
                val unknownString = aboutResources.getUnknownLocation()
                // Feeds the HOME_DEPARTMENT row. A missing department or facility name gives the
                // fallback. When the facility id equals the home facility id, only the department
                // name is shown. Otherwise both are shown, for example facility "North" and
                // department "ICU" give "North / ICU".
                val currentLocation: String = when {
                    location.sDepartmentName.isNullOrEmpty() -> unknownString
                    location.sFacilityName.isNullOrEmpty() -> unknownString
                    location.homeFacilityId == location.sFacilityId -> location.sDepartmentName ?: unknownString
                    location.homeFacilityId != location.sFacilityId ->
                        "${location.sFacilityName} / ${location.sDepartmentName}"
                    else -> unknownString
                }

                // Feeds the HOME_FACILITY row with the home facility name, or the fallback when it
                // is null or empty.
                val currentFacility = when {
                    location.homeFacilityName.isNullOrEmpty() -> unknownString
                    else -> location.homeFacilityName ?: unknownString
                }

                // Feeds the CURRENT_FACILITY row from the access point facility field.
                val apFacility = when {
                    location.apFacility.isNullOrEmpty() -> unknownString
                    else -> location.apFacility ?: unknownString
                }

                // Feeds the CURRENT_LOCATION row from the access point name field.
                val apName = when {
                    location.apName.isNullOrEmpty() -> unknownString
                    else -> location.apName ?: unknownString
                }

                // Fixed sortIndex values decide the display order; 13, 14 and 17 are left free for
                // the conditional signaling and VoIP rows. USERNAME keeps only the text before the
                // first "@", so "abc@xyz" shows "abc", and a value without "@" is shown whole.
                val result = mutableListOf(
                    AboutItem(AboutItemType.APP_VERSION, deviceInformation.getAppVersion(), 0),
                    AboutItem(AboutItemType.OS_VERSION, deviceInformation.getOsVersion(), 1),
                    AboutItem(AboutItemType.FIRMWARE_VERSION, Build.DISPLAY, 2),
                    AboutItem(AboutItemType.USERNAME, preferenceHelper.lastUser.substringBefore("@"), 3),
                    AboutItem(AboutItemType.HOME_FACILITY, currentFacility, 4),
                    AboutItem(AboutItemType.HOME_DEPARTMENT, currentLocation, 5),
                    AboutItem(AboutItemType.CURRENT_FACILITY, apFacility, 6),
                    AboutItem(AboutItemType.CURRENT_LOCATION, apName, 7),
                    AboutItem(AboutItemType.DEVICE_ID, deviceInformation.getDeviceId(), 8),
                    AboutItem(AboutItemType.XMPP_DOMAIN, preferenceHelper.lastDomain, 9),
                    AboutItem(AboutItemType.JID, myJid, 10),
                    AboutItem(AboutItemType.DHCP_SEARCH_DOMAINS, searchDomains, 11),
                    AboutItem(AboutItemType.XMPP_IP_ADDRESS, xmppAddress, 12),
                    AboutItem(AboutItemType.ACCESS_POINT_MAC, apMac, 15),
                    AboutItem(AboutItemType.XMPP_SESSION, connection.connectionID.coalesce(""), 16)
                )

                // Signaling and VoIP rows appear only when no non-Syvario voice mode is set.
                if (!configurationRepository.hasNonSyvarioVoiceMode()) {
                    // These rows are appended after the fixed ones, so they only take their slots
                    // (13 after XMPP_IP_ADDRESS, 14 before ACCESS_POINT_MAC, 17 last) once the
                    // list is sorted.
                    result.add(AboutItem(AboutItemType.SIGNALING_IP_ADDRESS, signalingIPAddress, 13))
                    result.add(AboutItem(AboutItemType.VOIP_ADDRESS, voipAddress, 14))
                    result.add(AboutItem(AboutItemType.SIGNALING_SESSION, signalingSessionTag, 17))
                }

                // Sorting is what moves the appended rows into place. Without it they would stay
                // at the end, in the order they were added.
                if (result.size > 1) result.sortWith(AboutItemComparator())

                result
            }).observeOn(AndroidSchedulers.mainThread()).subscribe({
            view.showItems(it)
        }, AboutErrorHandler)
    }

}
