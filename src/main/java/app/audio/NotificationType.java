/*
 * Declares ten notification kinds as plain constants with no fields.
 */
package app.audio;

public enum NotificationType {

	ACK_REQ,
	BACKGROUND,
	INCOMING_CALL,
	INCOMING_URGENT_CALL,
	MISSED_CALL,
	NEW_MESSAGE,
	PAGE,
	DELIVERY_TIMEOUT,
	RESPONSE_TIMEOUT,
	FAILED_CALL

}
