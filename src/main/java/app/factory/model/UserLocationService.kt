/*
 * Holds the repository, device information and logger that the listener, save action and error
 * logger all read. attach registers a new UserLocationListener on the given connection, filtered
 * to LocationResponse stanzas. Each call adds another listener.
 */
package app.factory.model

import app.device.network.DeviceInformation
import app.log.Logger2
import xmpp.reconnect.t0

class UserLocationService : app.call.XmppConnectionListener
{
  internal val repository: UserLocationRepository
  internal val deviceInformation: DeviceInformation
  internal val log: Logger2

  constructor(repository: UserLocationRepository,
              deviceInformation: DeviceInformation,
              log: Logger2)
  {
    this.repository = repository
    this.deviceInformation = deviceInformation
    this.log = log
  }

  override fun attach(xmppConnection: t0)
  {
    val listener = UserLocationListener(this)
    xmppConnection.addPacketListener(listener, org.jivesoftware.smack.filter.PacketTypeFilter(LocationResponse::class.java))
  }
}
