/*
 * Sends member query packets over the connection and sets up how the answer returns to a
 * messenger. For each query it builds a packet-id filter, a MemberResultListener and a
 * MemberErrorSender, all tied to that query's reply target. It passes them, with the packet and
 * the number 10000, to the connection.
 */
package app.member.service;

import app.handlers.MessengerWrapper;
import app.roster.query.factory.GroupMembersQueryFactory;
import app.roster.query.factory.PatientMembersQueryFactory;
import app.roster.query.factory.UnitMembersQueryFactory;

import org.jivesoftware.smack.PacketListener;
import xmpp.reconnect.t0;
import org.jivesoftware.smack.filter.PacketIDFilter;
import xmpp.reconnect.x;
import org.jivesoftware.smack.packet.Packet;

public class MemberRequestSender {

	public final t0 connection;
	public final GroupMembersQueryFactory groupHandler;
	public final PatientMembersQueryFactory patientHandler;
	public final UnitMembersQueryFactory unitHandler;

	public MemberRequestSender(t0 connection,
					GroupMembersQueryFactory group,
					PatientMembersQueryFactory patient,
					UnitMembersQueryFactory unit) {
		this.connection = connection;
		groupHandler = group;
		patientHandler = patient;
		unitHandler = unit;
	}

	public final void send(final Packet packet, final MessengerWrapper replyTo) {
		final t0 whence = this.connection;
		final Packet iq = packet;

		// When the connection reports that it is not connected, the method returns at once and
		// nothing at all is sent back to replyTo.
		if(!whence.isConnected()) return;
		{
			// A new listener and error sender are made on each call, so each answer goes to the
			// messenger of its own request.
			final PacketListener listener = new MemberResultListener(replyTo);
			final x errorHandler = new MemberErrorSender(replyTo, iq);
			whence.p(
					iq,
					new PacketIDFilter(iq.getPacketID()),
					listener,
					errorHandler,
					10000
			);
		}

	}

}
