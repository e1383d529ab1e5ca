package app.factory.model

import app.alerts.UserLocation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import xmpp.reconnect.c0
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

/**
 * Handles location stanzas and saves a UserLocation built from them. Only LocationResponse stanzas
 * whose j_2 is g.c.c or g.c.d are acted on. All others are ignored.
 */
class UserLocationListener : c0
{
  private val service: UserLocationService

  constructor(service: UserLocationService)
  {
    this.service = service
  }

  override fun a(stanza: Packet)
  {
    if (stanza is LocationResponse)
    {
      when (stanza.j_2)
      {
        IQ.c.c, IQ.c.d ->
        {
          val deviceLocations = stanza.devices
          val home = stanza.home
          val unit = stanza.unit
          // first() throws if the list has entries but none matches this device's id. An empty
          // list gives null, and the device fields then become empty strings.
          val deviceLocation = if (deviceLocations.isEmpty()) null else deviceLocations.first { it.deviceId == service.deviceInformation.getDeviceId() }

          val userLocation = UserLocation(1, deviceLocation?.deviceId ?: "",
                                          deviceLocation?.apMac ?: "",
                                          deviceLocation?.apName ?: "",
                                          deviceLocation?.apFacility ?: "",
                                          home.facilityId,
                                          home.facilityName,
                                          unit.departmentId,
                                          unit.departmentName,
                                          unit.facilityId,
                                          unit.facilityName)
          // The database write runs on the io scheduler, not on the caller's thread. Success is
          // ignored and failures are logged.
          Completable.fromAction(UserLocationSaveAction(service, userLocation))
              .subscribeOn(Schedulers.io())
              .subscribe(NoOpAction, ErrorLogger<Throwable>(service))
        }
      }
    }
  }
}
