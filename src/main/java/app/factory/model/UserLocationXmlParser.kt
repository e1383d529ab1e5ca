/*
 * Parses a location IQ element into a LocationResponse. One loop walks the children of location:
 * each device adds a DeviceLocation, selected replaces the unit, home replaces the home, and any
 * other element is skipped whole. Each nested loop reads up to its own end tag, so the outer loop
 * stops only at the end tag of location. Parts that are absent keep their defaults: an empty
 * device list and a default home and unit.
 */
package app.factory.model

import app.util2.ViewUtils
import app.factory.model.UserLocation.DeviceLocation
import app.factory.model.UserLocation.HomeLocation
import app.factory.model.UserLocation.UnitLocation
import app.util.orElseGet
import org.xmlpull.v1.XmlPullParser

class UserLocationXmlParser : org.jivesoftware.smack.provider.IQProvider
{
  override fun parseIQ(parser: XmlPullParser): org.jivesoftware.smack.packet.IQ
  {
    // Throws unless the parser is on a location start tag in the syvario location namespace.
    parser.require(XmlPullParser.START_TAG, "syvario:iq:location:1.0", "location")

    var devices = ArrayList<DeviceLocation>()
    var home = HomeLocation()
    var unit = UnitLocation()

    // For example, a location with one device d1 holding apmac aa, plus a home facility f1 named
    // North, gives devices [DeviceLocation(d1, aa, "", "")], HomeLocation(f1, North) and a default
    // unit.
    while (parser.next() != XmlPullParser.END_TAG)
    {

      if (parser.eventType != XmlPullParser.START_TAG)
      {
        continue
      }

      when (parser.name)
      {
        null -> continue
        "device" ->
        {
          parser.require(XmlPullParser.START_TAG, null, "device")

          // Each device element is appended to the list.

          val deviceId = parser.getAttributeValue(null, "id") ?: ""

          var apMac = ""
          var apName = ""
          var apFacility = ""

          parser.require(XmlPullParser.START_TAG, null, "device")

          while (parser.next() != XmlPullParser.END_TAG)
          {

            if (parser.eventType != XmlPullParser.START_TAG)
            {
              continue
            }
            // Inner tags other than apmac, apname and apfacility are skipped along with their
            // content.
            val macLocalName = parser.name ?: continue
            when (macLocalName)
            {
              "apmac" -> apMac = parser.nextText()
              "apname" -> apName = parser.nextText()
              "apfacility" -> apFacility = parser.nextText()
              else -> ViewUtils.skipElement(parser)
            }
          }
          devices.add(DeviceLocation(deviceId, apMac, apName, apFacility))
          continue
        }
        "selected" ->
        {
          parser.require(XmlPullParser.START_TAG, null, "selected")

          // The unit is reset for each selected element, so when there are several, only the last
          // one counts.
          unit = UnitLocation()
          // If either the department or the facility element is missing from selected, the unit
          // keeps its defaults for that part.
          var department: UserLocationDepartment? = null
          var facility: UserLocationFacility? = null
          while (parser.next() != XmlPullParser.END_TAG)
          {

            if (parser.eventType != XmlPullParser.START_TAG)
            {
              continue
            }

            when (parser.name ?: continue)
            {
              "department" ->
              {
                parser.require(XmlPullParser.START_TAG, null, "department")

                // nextText reads the department text and moves the parser to its end tag. A
                // missing uid becomes an empty string.
                department = UserLocationDepartment(uid = parser.getAttributeValue(null, "uid") ?: "", name = parser.nextText() ?: "")
              }
              "facility" -> facility = parseFacility(parser)
              else -> ViewUtils.skipElement(parser)
            }
          }
          department?.let { unit.departmentId = it.uid; unit.departmentName = it.name }
          facility?.let { unit.facilityName = it.name; unit.facilityId = it.uid }
          continue
        }
        "home" ->
        {
          parser.require(XmlPullParser.START_TAG, null, "home")

          var facility = UserLocationFacility()

          // The lambda assigns the captured facility variable, so invoking it through the map
          // updates the value read below.
          val facilityParser: () -> Unit = { facility = parseFacility(parser) }

          val mapOf = mapOf(
              "facility" to facilityParser) // element parsers

          while (parser.next() != XmlPullParser.END_TAG)
          {
            if (parser.eventType == XmlPullParser.START_TAG)
            {
              // elements without a parser are skipped
              mapOf.entries.firstOrNull { kv -> kv.key == parser.name }?.value?.invoke().orElseGet { ViewUtils.skipElement(parser) }
            }
          }
          // With no facility child, uid and name stay null from the UserLocationFacility defaults.
          // A later home element replaces this result.
          home = HomeLocation(facility.uid, facility.name)
          continue
        }
        else -> ViewUtils.skipElement(parser)
      }
    }
    return LocationResponse(unit, home, devices)
  }

  // Reads the uid attribute, empty if missing, then the element text. nextText leaves the parser
  // on the facility end tag, so the calling loop continues with the next sibling.
  fun parseFacility(parser: XmlPullParser): UserLocationFacility
  {
    parser.require(XmlPullParser.START_TAG, null, "facility")
    val uid = parser.getAttributeValue(null, "uid") ?: ""
    return UserLocationFacility(uid, parser.nextText() ?: "")
  }

}
