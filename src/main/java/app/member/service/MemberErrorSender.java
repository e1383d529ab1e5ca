/*
 * Error handler for a member query. On failure it sends the client a results message with the
 * original packet id, an empty item list and the exception. If sending through the messenger
 * fails, the RemoteException is only logged.
 */
package app.member.service;

import android.os.RemoteException;

import app.handlers.MessengerWrapper;
import app.log.Logger2;
import app.roster.message.MemberResultsMessage;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.ArrayList;

import xmpp.reconnect.x;
import org.jivesoftware.smack.packet.Packet;

public final class MemberErrorSender implements x
{

	@Override
	public final void processException(Exception throwable) {
		MessengerWrapper conn = this.replyTo;
		Packet req = this.iq;
		try {
			ArrayList<RosterSearchItem> list = new ArrayList<>();
			// The request's packet id is reused so the client can match this error to the query it
			// sent, just as success replies carry the packet id.
			MemberResultsMessage message = new MemberResultsMessage(req.getPacketID(), list, throwable);
			conn.messenger.send(message.message);
		} catch (RemoteException e) {
			Logger2.getInstance().error("MemberService","Failed to send error to client.",e);
		}
	}

	public MemberErrorSender (MessengerWrapper replyTo, Packet iq) {
		this.replyTo = replyTo;
		this.iq = iq;
	}
	public final MessengerWrapper replyTo;
	public final Packet iq;

}
