/*
 * Lists the kinds of event a chat message can record.
 */
package app.chat.data

enum class MessageEventType {
	INCOMING_CALL,
	OUTGOING_CALL,
	ACCEPTED_ALERT,
	DECLINED_ALERT,
	PRESENCE_JOINED,
	PRESENCE_LEFT,
	SYSTEM
}
