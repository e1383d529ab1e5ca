/*
 * Sets the user's own presence: it maps an app-level presence to an XMPP mode and type, builds a
 * presence packet with optional status and an optional "until" extension, and hands it to the
 * connection's H call. H gets a filter that only accepts packets from the user's own JID, and the
 * thread blocks on the result. Only after that returns does it save the until date locally, write
 * presence and status into the user's own contact row, and notify listeners of that row.
 */
package app.contacts.db.tasks

import app.alerts.Contact
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.util.MessageTimeFormatter
import xmpp.chat.UntilPresenceExtension
import com.j256.ormlite.stmt.SelectArg
import xmpp.reconnect.t0
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.Presence
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

open class PresenceUpdater
constructor(
  private val contactRepository: ContactRepository,
  private val localContactService: LocalContactService,
  private val xmppConnection: t0,
  private val dateUtils: MessageTimeFormatter
) {
  open fun updatePresence(presence: Contact.Presence, status: String?, until: Date?) {
    // AVAILABLE, CHAT, AWAY, XA and DND each map to the matching Smack mode. Any other
    // Contact.Presence constant gives null, which later becomes an unavailable packet with no
    // mode.
    val show: Presence.Mode? = when (presence) {
      Contact.Presence.AVAILABLE -> Presence.Mode.available
      Contact.Presence.CHAT -> Presence.Mode.chat
      Contact.Presence.AWAY -> Presence.Mode.away
      Contact.Presence.XA -> Presence.Mode.xa
      Contact.Presence.DND -> Presence.Mode.dnd
      else -> null
    }

    val availability: Presence.Type =
      if (show == null)
        Presence.Type.unavailable
      else
        Presence.Type.available

    val presencePacket = Presence(availability)
    presencePacket.status = status
    presencePacket.mode = show
    // The extension is added only when an end date is given. Its date is formatted as ISO 8601 by
    // the formatter.
    if (until != null) {
      val untilExtension = UntilPresenceExtension(dateUtils.formatIso8601(until))
      presencePacket.addExtension(untilExtension)
    }

    // Waits for a reply sent from the own JID
    xmppConnection
      .H(
        PresenceCallable<Presence>(presencePacket),
        PacketFilter { reply ->
          val from = reply.from
          // This is a substring match, so a full JID such as the bare JID followed by "/resource"
          // is also accepted. Packets with no sender are rejected.
          from != null && from.contains(localContactService.bareJid)
        }, 5, TimeUnit.SECONDS
      )
      .blockingGet()
    // This runs only if the blocking call above returned without throwing. A null until clears the
    // stored value.
    localContactService.lastUpdated = until

    val myJid = localContactService.bareJid
    val updateBuilder = contactRepository.databaseHelper.getDao(Contact::class.java).updateBuilder()
    updateBuilder.updateColumnValue("presence", SelectArg(presence)).updateColumnValue("status", SelectArg(status))

    // Only the row whose _id is the user's own bare JID is changed. If no such row exists, the
    // update affects zero rows.
    updateBuilder.where().eq("_id", SelectArg(myJid))
    updateBuilder.update()
    contactRepository.databaseHelper.notifyListeners(contactRepository.getRowUri(myJid))
  }

  // Returns the packet it was built with on every call and does nothing else.
  class PresenceCallable<V> constructor(private val packet: Presence) : Callable<Presence> {
    override fun call(): Presence {
      return packet
    }
  }
}
