/*
 * Dispatches member lookup requests that arrive as Android messages. A request for group, patient
 * or unit members is turned into a query packet by the matching factory, using the request id and
 * search term. The packet is then handed to MemberRequestSender together with the message's reply
 * messenger. Messages of any other type are ignored.
 */
package app.member.service;

import android.os.Message;

import app.handlers.MessageHandler;
import app.handlers.MessengerWrapper;
import app.roster.message.GroupMembersMessage;
import app.roster.message.PatientMembersMessage;
import app.roster.message.UnitMembersMessage;

import com.syvario.uc.R;

import org.jivesoftware.smack.packet.Packet;

public class MemberMessageHandler implements MessageHandler {


	@Override
	public void handleMessage(Message msg) {
		// Each case wraps the raw message in its typed view before reading the id and the term
		// from it.
		switch(msg.what) {
			case R.id.message_get_group_members: {
				GroupMembersMessage request = new GroupMembersMessage(msg);
				Packet packet = service.groupHandler.create(
						request.getId(), request.getTerm());
				// The reply messenger is taken from the incoming message, so results go back to
				// whoever sent this request.
				MessengerWrapper replyTo = new MessengerWrapper(request.message.replyTo);
				service.send(packet, replyTo);
			} break;
			case R.id.message_get_patient_members: {
				PatientMembersMessage request = new PatientMembersMessage(msg);
				Packet packet = service.patientHandler.create(
						request.getId(), request.getTerm());
				MessengerWrapper replyTo = new MessengerWrapper(request.message.replyTo);
				service.send(packet, replyTo);
			} break;
			case R.id.message_get_unit_members: {
				UnitMembersMessage request = new UnitMembersMessage(msg);
				Packet packet = service.unitHandler.create(
						request.getId(), request.getTerm());
				MessengerWrapper replyTo = new MessengerWrapper(request.message.replyTo);
				service.send(packet, replyTo);
			} break;

		}

	}
	public final MemberRequestSender service;
	public MemberMessageHandler (MemberRequestSender service) {
		this.service = service;
	}

}
