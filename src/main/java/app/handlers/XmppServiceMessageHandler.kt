/*
 * Turns Message objects into XMPP work by dispatching on msg.what: it refreshes discovered
 * features, acknowledges an alert with attributes built from its stored parameters, updates
 * presence, changes the account password and adds or removes a roster group entry. Each branch
 * reads its inputs from the message's Bundle and reaches its collaborators through the helper.
 * Unknown what values are ignored. XMPPException is caught only in the PIN and group branches, and
 * other exceptions leave handleMessage, where a CompositeHandler logs them.
 */
package app.handlers

import android.os.Message
import app.alerts.Alert
import app.alerts.Contact.Presence
import app.XmppServiceHelper
import app.chat.muc.AlertResponseMessage
import app.contacts.db.tasks.SendPresenceMessage
import app.event.VinaAction
import app.pin.SetPinMessage
import app.xmpp.alerts.AlertAckExtension
import app.xmpp.alerts.AlertAckExtension.AlertAttribute
import com.syvario.uc.R
import org.jivesoftware.smack.XMPPException
import java.util.Date

class XmppServiceMessageHandler(private val helper: XmppServiceHelper) : MessageHandler {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            R.id.message_features_get -> {
                helper.discoveryFeaturesService.refresh()
            }
            R.id.send_alert_response -> {
                val alertResponse = AlertResponseMessage(msg)
                // With no stored alert for the id, nothing is sent and only an error is logged.
                val alert = Alert.findAlert(helper.databaseHelper, alertResponse.message.data.getString("id"))
                if (alert != null) {
                    val params = alert.getParameters(helper.databaseHelper)
                    val infoParamName = alertResponse.message.data.getString("info_param_name")
                    val alertResponseDisplay = alertResponse.message.data.getString("response_display")
                    val alertResponseValue = alertResponse.message.data.getString("response_value")
                    val parameterList: MutableList<AlertAttribute> = ArrayList<AlertAttribute>()
                    for (param in params) {
                        // Matching is case-insensitive, and every matching parameter can add one
                        // attribute.
                        if (infoParamName.equals(param.valueName, ignoreCase = true)) {
                            val parameter = AlertAttribute()
                            // A value must split into exactly two parts: "level=high" gives
                            // expression "level" and value "high", while "a=b=c" or a value
                            // without "=" is logged and skipped.
                            val parameterComponents = param.value.split("=")
                            if (parameterComponents.size != 2) {
                                helper.attributesProvider.log.error("AlertAckAttributesProvider", "params for ${param.valueName} not properly formatted: ${param.value}")
                                continue
                            }
                            parameter.expression = parameterComponents[0]
                            // The placeholder is replaced only when the response carries both a
                            // value and a display text. For "priority={{VALUE}}" with value "2"
                            // and display "High", the attribute becomes priority, 2 and High;
                            // otherwise the literal placeholder text is sent.
                            if (parameterComponents[1] == "{{VALUE}}" && alertResponseDisplay != null && alertResponseValue != null) {
                                parameter.value = alertResponseValue
                                parameter.displayValue = alertResponseDisplay
                            } else {
                                parameter.value = parameterComponents[1]
                            }
                            parameterList.add(parameter)
                        }
                    }
                    val xmppMessage = AlertAckExtension(parameterList, alertResponse.message.data.getString("response"),
                            alert.serverIdentifier, helper.connection.serviceName)
                    helper.connection.o(xmppMessage, true)
                } else {
                    helper.log.error("XMPPServiceHelper", "Alert not found for sending response")
                }
            }
            R.id.send_presence -> {
                val presenceMessage = SendPresenceMessage(msg)
                val presenceService = helper.presenceService
                val persistedShow = presenceMessage.message.data.getString("show")
                // A missing show string throws here, as does a name that is not a Presence
                // constant.
                val show = Presence.valueOf(persistedShow!!)
                val statusMessage = presenceMessage.message.data.getString("status")
                // Bundle.getLong yields 0 for an absent key, so only a positive value produces a
                // Date; zero means no end time.
                val unavailableUntil = presenceMessage.message.data.getLong("unavailable_until_seconds")
                presenceService.updatePresence(show, statusMessage,
                        if (unavailableUntil > 0) Date(unavailableUntil) else null)
            }
            R.id.set_pin -> {
                val l = SetPinMessage(msg)
                val pinSender = org.jivesoftware.smack.AccountManager(helper.connection)
                // The intent is built before the attempt and sent in finally, so a broadcast goes
                // out on success and on failure; only a failure adds a pin_result text.
                val i = VinaAction.VINA_PIN_RESULT.createIntent()
                try {
                    val obfuscator = y1.c.a.e1.g()
                    pinSender.changePassword(obfuscator.a(l.message.data.getCharArray("2131296801")))
                } catch (e: XMPPException) {
                    helper.log.error("XMPPServiceHelper", "Smack Error Message", e)
                    val pinMessage = helper.context.getString(R.string.failed_pin_message)
                    i.putExtra("pin_result", pinMessage)
                } finally {
                    helper.engageBroadcastManager.sendBroadcast(i)
                }
            }
            R.id.set_user_groups -> {
                val groupsMessage = SetUserGroupsMessage(msg)
                val jid = msg.data.getString("jid")
                val groups = groupsMessage.message.data.getString("groups")
                val add = groupsMessage.message.data.getBoolean("add")
                try {
                    // Groups are namespaced by the local user's bare JID: bare JID J and groups G
                    // give "J::G".
                    val namespacedGroup = "${helper.localContactService.bareJid}::$groups"
                    if (add) {
                        // Adding sends a roster SET with one item, named from the JID's local
                        // part, then records the membership locally.
                        val request = org.jivesoftware.smack.packet.RosterPacket()
                        request.type = org.jivesoftware.smack.packet.IQ.Type.SET
                        val item = org.jivesoftware.smack.packet.RosterPacket.Item(jid, org.jivesoftware.smack.util.StringUtils.parseName(jid))
                        item.addGroupName(namespacedGroup)
                        request.addRosterItem(item)
                        helper.connection.o(request, true)
                        helper.groupRepository.addUserToGroup(jid!!, namespacedGroup)
                    } else {
                        val roster = helper.connection.roster
                        val entry: org.jivesoftware.smack.RosterEntry? = roster.getEntry(jid)
                        // Removal from the server roster happens only if both the entry and the
                        // group exist, but the local record is removed either way.
                        if (entry != null) {
                            val group = roster.getGroup(namespacedGroup)
                            group?.removeEntry(entry)
                        }
                        helper.groupRepository.removeUserFromGroup(jid!!, namespacedGroup)
                    }
                } catch (e: XMPPException) {
                    helper.log.error("XMPPServiceHelper", "Error setting group for user", e)
                }
            }
        }
    }
}
