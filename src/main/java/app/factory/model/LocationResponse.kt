/*
 * IQ stanza that holds the unit, home and device locations. UserLocationXmlParser builds it and
 * UserLocationListener reads it.
 */
package app.factory.model

import app.factory.model.UserLocation.DeviceLocation
import app.factory.model.UserLocation.HomeLocation
import app.factory.model.UserLocation.UnitLocation

class LocationResponse : org.jivesoftware.smack.packet.IQ
{
  val unit: UnitLocation
  val home: HomeLocation
  val devices: List<DeviceLocation>

  constructor(unit: UnitLocation, home: HomeLocation, devices: List<DeviceLocation>)
  {
    this.unit = unit
    this.home = home
    this.devices = devices
  }

  override fun getChildElementXML(): String?
  {
    return null
  }
}
