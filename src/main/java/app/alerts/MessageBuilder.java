/*
 * Collects the required fields of a chat message, plus optional media and acknowledgement
 * settings, and turns them into a Message2. Callers set the public non-final fields before calling
 * build. build then picks the media variant of the type, copies the sending states and media id,
 * and attaches an unacknowledged Acknowledgement when one is required.
 */
package app.alerts;

import app.acknowledgement.Acknowledgement;

import com.google.auto.factory.AutoFactory;

import java.util.Date;
import java.util.UUID;

@AutoFactory
public class MessageBuilder {
	public final String body;
	public final Conversation conversation;
	public final Contact from;
	public final Date receivedDate;
	public final UUID uuid;
	/**
	 * These non-final fields are optional and are read only by build. A null mediaUuid means the
	 * message has no media.
	 */
	public boolean acknowledgementRequired;
	public UUID mediaUuid;
	public final Message2.SendingState sendingState;
	public final Message2.MessageType messageType;
	public Message2.SendingState mediaSendingState = null;

	public MessageBuilder(Conversation conversation,
						  UUID uuid,
						  Contact from,
						  String body,
						  Date receivedDate,
						  Message2.MessageType messageType,
						  Message2.SendingState sendingState) {
		this.conversation = conversation;
		this.uuid = uuid;
		this.from = from;
		this.body = body;
		this.receivedDate = receivedDate;
		this.messageType = messageType;
		this.sendingState = sendingState;
	}

	public Message2 build() {
		Message2.MessageType type = messageType;
		if (mediaUuid != null) {
			// Only INCOMING and OUTGOING become their media variants. Any other type is kept
			// unchanged even when mediaUuid is set.
			switch(messageType) {
				case INCOMING:
					type = Message2.MessageType.INCOMING_MEDIA;
					break;
				case OUTGOING:
					type = Message2.MessageType.OUTGOING_MEDIA;
					break;
			}
		}
		final Message2 message = new Message2(body, from, type, receivedDate, uuid, conversation);
		message.setSendingState(sendingState);
		if (mediaUuid != null) {
			// mediaSendingState stays null unless the caller set it before build.
			message.setMediaSendingState(mediaSendingState);
			message.setMediaId(mediaUuid.toString());
		}

		if (acknowledgementRequired) {
			// The acknowledgement refers back to the new message and starts with false.
			final Acknowledgement acknowledgement = new Acknowledgement(message, false);
			message.setAcknowledgement(acknowledgement);
		}
		return message;
	}

}
