/*
 * Wraps the presence change as a message of type send_presence. Its data bundle holds the presence
 * name, the status and the end time, and the second constructor rewraps a received Message.
 */
package app.contacts.db.tasks

import android.os.Message
import app.alerts.Contact
import app.handlers.MessageWrapper
import com.syvario.uc.R
import java.util.Date

class SendPresenceMessage : MessageWrapper {
  override fun getMessageType(): Int {
    return R.id.send_presence
  }

  constructor(show: Contact.Presence, status: String?, date: Date?) : super() {
    message.data.putString("show", show.name)
    message.data.putString("status", status)
    // Stores Date.time in milliseconds since the epoch, or 0 when no date is given.
    message.data.putLong("unavailable_until_seconds", if (date != null) date.time else 0)
  }

  constructor(message: Message) : super(message)
}
