/*
 * Event for showing details of the message with this UUID, which may be null.
 */
package app.messages.event

import java.util.UUID

data class DisplayMessageDetailsEvent(val messageUuid: UUID?)
