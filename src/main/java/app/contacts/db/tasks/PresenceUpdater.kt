package app.contacts.db.tasks

import app.alerts.Contact
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.util.MessageTimeFormatter
import xmpp.chat.UntilPresenceExtension
import com.j256.ormlite.stmt.SelectArg
import xmpp.client.core.XmppConnection
import xmpp.client.core.packet.PresencePacket
import xmpp.client.core.packet.PresencePacket.Availability
import xmpp.client.core.packet.PresencePacket.Show
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

open class PresenceUpdater
constructor(
  private val contactRepository: ContactRepository,
  private val localContactService: LocalContactService,
  private val xmppConnection: XmppConnection,
  private val dateUtils: MessageTimeFormatter
) {
  open fun updatePresence(presence: Contact.Presence, status: String?, until: Date?) {
    // Any presence outside the five listed values gets no show and is sent as unavailable.
    val show: Show? = when (presence) {
      Contact.Presence.available -> Show.available
      Contact.Presence.chat -> Show.chat
      Contact.Presence.away -> Show.away
      Contact.Presence.xa -> Show.xa
      Contact.Presence.dnd -> Show.dnd
      else -> null
    }

    val availability: Availability =
      if (show == null)
        Availability.unavailable
      else
        Availability.available

    val presencePacket = PresencePacket(availability)
    presencePacket.status = status
    presencePacket.show = show
    // The until extension is added only for a non-null date, formatted as ISO 8601.
    if (until != null) {
      val untilExtension = UntilPresenceExtension(dateUtils.formatIso8601(until))
      presencePacket.addExtension(untilExtension)
    }

    // Waits for a reply sent from the own JID
    xmppConnection
      .request<PresencePacket>(
        PresenceCallable<PresencePacket>(presencePacket),
        { reply ->
          val from = reply.from
          from != null && from.contains(localContactService.myJid)
        }, 5, TimeUnit.SECONDS
      )
      .execute()
    // Set after the request, so a null until also clears the stored value.
    localContactService.lastUpdated = until

    val myJid = localContactService.myJid
    // The local contact row keyed by our own JID gets the new presence and status, then its
    // listeners are notified.
    val updateBuilder = contactRepository.databaseHelper.getDao(Contact::class.java).updateBuilder()
    updateBuilder.updateColumnValue("presence", SelectArg(presence)).updateColumnValue("status", SelectArg(status))

    updateBuilder.where().eq("_id", SelectArg(myJid))
    updateBuilder.update()
    contactRepository.databaseHelper.notifyListeners(contactRepository.getRowUri(myJid))
  }

  // Returns the packet unchanged; the type parameter V is never used.
  class PresenceCallable<V> constructor(private val packet: PresencePacket) : Callable<Any> {
    override fun call(): Any {
      return packet
    }
  }
}
