/*
 * Forwards member query results to a client. A MemberSearchRequest packet has its items copied
 * into a new list and sent as a results message tagged with the packet id and no error. Any other
 * packet type is only logged as a warning, and a failed send is also only logged.
 */
package app.member.service;

import android.os.RemoteException;

import app.handlers.MessengerWrapper;
import app.log.Logger2;
import app.roster.message.MemberResultsMessage;
import app.roster.result.MemberSearchRequest;
import app.util.Strings;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.ArrayList;
import java.util.Collections;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

public class MemberResultListener implements PacketListener {
	
	@Override
	public void processPacket(Packet packet) {
	    
		if (packet instanceof MemberSearchRequest == false) {
			Logger2.getInstance().warn("MemberPacketListener", 
					Strings.newBuilder("Packet was not an instance of MemberResultsIQ instead was ").append(packet.getClass().toString()).toString());
		} else {
			try {
				MemberSearchRequest iq = (MemberSearchRequest) packet;
				// new ArrayList copies the items, so the outgoing message holds its own list,
				// separate from the packet's.
				ArrayList<RosterSearchItem> list = new ArrayList<>(Collections.unmodifiableList(iq.results.items));
				// A null error marks success; MemberErrorSender sends the same kind of message
				// with the exception and an empty list instead.
				MemberResultsMessage message = new MemberResultsMessage(iq.getPacketID(), list, null);
				replyTo.messenger.send(message.message);
			} catch (RemoteException e){
				Logger2.getInstance().error("MemberPacketListener", "Failed to send member result message back to callie.", e);
			}
		}
		
		return;
		
	}
	public final MessengerWrapper replyTo;
	public MemberResultListener (MessengerWrapper replyTo) {
		this.replyTo = replyTo;
	}
	
}
