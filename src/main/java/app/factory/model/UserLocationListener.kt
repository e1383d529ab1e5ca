package app.factory.model

import app.alerts.UserLocation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

/**
 * Handles location stanzas and saves a UserLocation built from them. Only LocationResponse stanzas
 * whose type is SET or RESULT are acted on. All others are ignored.
 */
class UserLocationListener : PacketListener
{
  private val service: UserLocationService

  constructor(service: UserLocationService)
  {
    this.service = service
  }

  override fun processPacket(stanza: Packet)
  {
    if (stanza is LocationResponse)
    {
      when (stanza.type)
      {
        IQ.Type.SET, IQ.Type.RESULT ->
        {
          val deviceLocations = stanza.devices
          val home = stanza.home
          val unit = stanza.unit
          // firstOrNull() gives null if the list has entries but none matches this device's id. An empty
          // list gives null, and the device fields then become empty strings.
          val deviceLocation = if (deviceLocations.isEmpty()) null else deviceLocations.firstOrNull { it.deviceId == service.deviceInformation.getDeviceId() }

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
