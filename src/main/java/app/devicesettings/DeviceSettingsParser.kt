/*
 * Reads a device-settings IQ whose element text is base64-encoded XML: parseIQ decodes that text
 * as UTF-8, builds a DOM document from it, fills a fresh DeviceSettings field by field and wraps
 * the result in a DeviceSettingsResponseIQ. Values are looked up by tag name anywhere in the
 * document through getElementText, which accepts a tag only when it occurs exactly once and
 * gathers its text with the recursive appendNodeText. It reverses the encoding
 * DeviceSettingsRequestIQ writes for SET requests.
 */
package app.devicesettings

import app.util2.ViewUtils
import b.a.a.d.devicesettings.DeviceSettings
import app.directory.subheader.SubheaderId
import java.io.IOException
import java.io.StringReader
import java.nio.charset.Charset
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.jivesoftware.smack.util.StringUtils
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

class DeviceSettingsParser : IQProvider {
    @Throws(XmlPullParserException::class, IOException::class, ParserConfigurationException::class, SAXException::class)
    override fun parseIQ(xmlPullParser: XmlPullParser): IQ {
        // The parser must sit on the opening device-settings tag in this namespace or require
        // throws, so eventType starts as START_TAG.
        xmlPullParser.require(XmlPullParser.START_TAG, "syvario:iq:device-settings:1.0", "device-settings")
        var eventType = xmlPullParser.eventType
        var deviceSettings = DeviceSettings()
        while (eventType != XmlPullParser.END_TAG && xmlPullParser.eventType != XmlPullParser.END_DOCUMENT) {
            if (xmlPullParser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (xmlPullParser.name) {
                "device-settings" -> {
                    deviceSettings = DeviceSettings()
                    // nextText consumes the element's text and leaves the parser on its closing
                    // tag, which the break check below relies on; empty text keeps the default
                    // DeviceSettings.
                    val base64 = xmlPullParser.nextText()
                    if (base64?.isNotEmpty() == true) {
                        val decodedData = StringUtils.decodeBase64(base64).toString(Charset.forName("UTF-8"))
                        val stringReader = StringReader(decodedData)
                        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
                        // Refuse DTDs so no external entities get resolved; factories without this feature stay as they are
                        runCatching { documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
                        val document = documentBuilderFactory.newDocumentBuilder().parse(InputSource(stringReader))
                        // A missing or repeated context tag becomes an empty string rather than
                        // null.
                        deviceSettings.context = getElementText("context", document).orEmpty()
                        // toBoolean is true only for "true" in any letter case; a missing,
                        // repeated or other value reads as false.
                        deviceSettings.unAcceptedAlerts = getElementText("unaccepted_alerts", document).toBoolean()
                        deviceSettings.unReadByOthers = getElementText("unread_by_others", document).toBoolean()
                        deviceSettings.unReadMessages = getElementText("unread_messages", document).toBoolean()
                        deviceSettings.filterEnabled = getElementText("is_filter_enabled", document).toBoolean()
                        deviceSettings.recentActivity = getElementText("recent_activity", document).toBoolean()
                        // A missing or repeated duration tag gives 300 seconds; text that is not
                        // an integer makes toInt throw NumberFormatException.
                        deviceSettings.duration = getElementText("duration", document)?.toInt() ?: 300
                        deviceSettings.quickTipsShown = getElementText("quicktips_presented", document).toBoolean()
                        deviceSettings.userLeftHintShown = getElementText("user_left_hint_shown", document).toBoolean()
                        deviceSettings.noOtherParticipantHintShown =
                            getElementText("no_other_participant_hint_shown", document).toBoolean()

                        deviceSettings.subheaderStates = HashMap<SubheaderId, Boolean>().apply {
                            val childNodes = document.getElementsByTagName("subheader_states")
                            // Entries are read only when exactly one subheader_states element
                            // exists; otherwise the map stays empty.
                            if (childNodes != null && childNodes.length == 1) {
                                val subheaderStates = childNodes.item(0)
                                val subheaderNodes = subheaderStates.childNodes
                                for (i in 0 until subheaderNodes.length) {
                                    val node = subheaderNodes.item(i)
                                    val nodeName = node.nodeName
                                    // Children whose node name matches no SubheaderId id, such as
                                    // whitespace text nodes, are skipped; a repeated id overwrites
                                    // the earlier entry.
                                    SubheaderId.values().firstOrNull { it.id == nodeName }?.let { subheaderId ->
                                        val stringBuilder = StringBuilder()
                                        appendNodeText(stringBuilder, node)
                                        put(subheaderId, stringBuilder.toString().toBoolean())
                                    }
                                }
                            }
                        }

                        deviceSettings.isPLCPrioritized = getElementText("isPLCPrioritized", document).toBoolean()
                    }
                }
                else -> ViewUtils.skipElement(xmlPullParser)
            }
            // eventType still holds START_TAG from before nextText while the parser now rests on
            // the closing device-settings tag, so the loop ends after this first element.
            if (eventType == XmlPullParser.START_TAG && "device-settings" == xmlPullParser.name) {
                break
            }
            eventType = xmlPullParser.next()
        }
        return DeviceSettingsResponseIQ(deviceSettings)
    }

    /**
     * Returns null unless the tag appears exactly once in the whole document, at any depth; for
     * example, two duration elements make the duration fall back to 300.
     */
    fun getElementText(tagName: String, document: Document): String? {
        val deviceSettingsNode = document.getElementsByTagName(tagName)
        if (deviceSettingsNode == null || deviceSettingsNode.length != 1) {
            return null
        }
        val node = deviceSettingsNode.item(0)
        val stringBuilder = StringBuilder()
        appendNodeText(stringBuilder, node)
        return stringBuilder.toString()
    }

    /**
     * Walks descendants depth-first and appends each non-null nodeValue, which text nodes have and
     * elements do not; for <a>x<b>y</b></a> given the a node, the result is "xy", and the given
     * node's own value is left out.
     */
    fun appendNodeText(stringBuilder: StringBuilder, node: Node) {
        node.childNodes.run {
            for (i in 0 until length) {
                val childNode = item(i)
                childNode.nodeValue?.run {
                    stringBuilder.append(this)
                }
                appendNodeText(stringBuilder, childNode)
            }
        }
    }
}
