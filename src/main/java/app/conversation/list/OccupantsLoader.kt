/*
 * Loads last known conversation occupants when ConversationRepository.loadOccupants is subscribed,
 * since Single.defer calls get each time. A raw SQL query joins stored occupants with current
 * contact data. Each row becomes a LastKnownOccupantQueryRow, and the rows are grouped by
 * conversation id and sorted.
 */
package app.conversation.list

import app.alerts.Contact
import app.device.cursor.getIntOrDefault
import app.device.cursor.getString
import app.device.cursor.getStringOrDefault
import app.device.cursor.toEnum
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

internal class OccupantsLoader(
  private val repository: ConversationRepository,
) : Supplier<Single<Map<String, List<LastKnownOccupantQueryRow>>>> {

  override fun get(): Single<Map<String, List<LastKnownOccupantQueryRow>>> {
    // The local user's bare JID is bound as the parameter, so that user is excluded. LEFT JOIN
    // keeps occupants without a contacts row; for them full_name defaults to empty and current
    // presence to 4.
    return repository.databaseHelper.rawQuery(
      """
SELECT lko.contact AS contact,
       lko.conversation AS conversation,
       lko.presence AS original_presence,
       c.full_name AS full_name,
       c.post_nominal,
       c.presence AS current_presence
FROM last_known_occupants AS lko
LEFT JOIN contacts AS c ON lko.contact = c._id
WHERE lko.contact != ?
""", repository.localContactService.bareJid
    ).use { cursor ->
      val result: MutableList<LastKnownOccupantQueryRow> = mutableListOf()
      while (cursor.moveToNext()) {
        result.add(
          LastKnownOccupantQueryRow(
            jid = cursor.getStringOrDefault("contact", ""),
            conversationId = cursor.getStringOrDefault("conversation", ""),
            originalPresence =
            cursor.getIntOrDefault("original_presence", 4).toEnum<Contact.Presence>(),
            fullName = cursor.getStringOrDefault("full_name", ""),
            postNominal = cursor.getString("post_nominal"),
            currentPresence =
            cursor.getIntOrDefault("current_presence", 4).toEnum<Contact.Presence>(),
          )
        )
      }
      // Within each conversation, occupants sort by current presence enum order, then full name.
      // Conversations without occupants are simply absent from the map.
      Single.just(
        result.groupBy { it.conversationId }
        .mapValues { (_, value2) ->
          value2.sortedWith(
            compareBy<LastKnownOccupantQueryRow>({ it.currentPresence }, { it.fullName })
          )
        }
      )
    }
  }
}
