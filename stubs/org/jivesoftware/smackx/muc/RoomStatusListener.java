package org.jivesoftware.smackx.muc;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.packet.MUCUser;

/**
 * Stand-in for the vendored Smack fork's room-status listener: the fork's MultiUserChat kept a list
 * of them and told them when the room turned out members-only or locked. Smack 3.2.1 has no such
 * listener; {@link #addTo} registers one on a room through Smack's own participant presence
 * listener. The room's answer to our own join carries status 201 for a new room that is still
 * locked, and the room's disco#info tells whether it is members-only.
 */
public interface RoomStatusListener {

    void setRoomMembersOnly();

    void setToLockedRoom();

    static void addTo(final Connection connection, final MultiUserChat muc, final RoomStatusListener listener) {
        muc.addParticipantListener((Packet packet) -> {
            if (!(packet instanceof Presence) || ((Presence) packet).getType() != Presence.Type.available
                    || !(muc.getRoom() + "/" + muc.getNickname()).equals(packet.getFrom())) {
                return;
            }
            MUCUser user = (MUCUser) packet.getExtension("x", "http://jabber.org/protocol/muc#user");
            if (user != null && user.getStatus() != null && "201".equals(user.getStatus().getCode())) {
                listener.setToLockedRoom();
            }
            try {
                if (MultiUserChat.getRoomInfo(connection, muc.getRoom()).isMembersOnly()) {
                    listener.setRoomMembersOnly();
                }
            } catch (XMPPException e) {
                // Without the room's info the members-only state stays as stored.
            }
        });
    }
}
