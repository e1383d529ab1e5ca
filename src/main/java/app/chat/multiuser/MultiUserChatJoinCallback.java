/*
 * Callback that receives a MultiUserChat and hands it the stored message. It passes the message, a
 * DeliveryStatusFilter built from it, the listener d0.a, the stored failure handler and 20000 to
 * the object that xmpp.reconnect.r.connectionOf returns for that chat.
 */
package app.chat.multiuser;

import app.conversation.FailedMessageHandler;
import app.delivery2.DeliveryStatusFilter;


import org.jivesoftware.smack.PacketListener;
import xmpp.reconnect.d0;
import org.jivesoftware.smack.packet.Message;

import org.jivesoftware.smackx.muc.MultiUserChat;

public final class MultiUserChatJoinCallback implements b.f.a.a {

    public final Message message;
    public final FailedMessageHandler callback;

    public MultiUserChatJoinCallback(Message message, FailedMessageHandler callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void accept(Object multiUserChat) {
        // The cast requires a MultiUserChat argument; anything else throws ClassCastException.
        MultiUserChat chat = (MultiUserChat) multiUserChat;
        DeliveryStatusFilter filter = new DeliveryStatusFilter(this.message);
        PacketListener listener = d0.a;
        xmpp.reconnect.r.connectionOf(chat).p(this.message, filter, listener, this.callback, 20000);
    }
}
