/*
 * Binds to the XMPP service over Android Messengers. Once connected, it keeps the service's
 * Messenger for outgoing requests and a CompositeHandler-backed replyMessenger for answers. Every
 * send method builds an Android Message and passes it to sendMessage. The patient and member
 * services read handler and replyMessenger, which stay null until onServiceConnected has run.
 */
package app.service.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.Toast;

import app.alerts.Contact;
import app.conversation.InviteToChatMessage;
import app.contacts.db.tasks.SendPresenceMessage;
import app.device.config.EngageBroadcastManager;
import app.event.VinaAction;
import app.handlers.CompositeHandler;
import app.handlers.ParcelableMessage;
import app.log.Logger2;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.Date;

public class XmppServiceConnection implements ServiceConnection {
    public final Context context;
    public final EngageBroadcastManager eventBus;
    public CompositeHandler handler;
    public Messenger replyMessenger;
    public Messenger serviceMessenger;

    public XmppServiceConnection(Context context, EngageBroadcastManager engageBroadcastManager) {
        this.context = context;
        this.eventBus = engageBroadcastManager;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The callback must run on a thread with a Looper. Without one it throws
        // IllegalStateException before setting any field, and replies are dispatched on that
        // looper's thread.
        Looper myLooper = Looper.myLooper();
        if (myLooper != null) {
            this.serviceMessenger = new Messenger(iBinder);
            this.handler = new CompositeHandler(myLooper);
            this.replyMessenger = new Messenger(this.handler);
            // The connected broadcast goes out only after both messengers and the handler exist,
            // so receivers can send requests at once.
            this.eventBus.sendBroadcast(VinaAction.VINA_SERVICE_CONNECTED.createIntent());
            return;
        }
        throw new IllegalStateException("Service connection does not have a looper.");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Clearing serviceMessenger makes any later sendMessage log an error instead of sending.
        // The process then exits with status 1.
        this.serviceMessenger = null;
        Toast.makeText(this.context, "Application shutdown, please restart the application", Toast.LENGTH_LONG).show();
        System.exit(1);
    }

    public void sendSearch(RosterSearchItem rosterSearchItem, String... values) {
        sendMessage(new InviteToChatMessage(null, rosterSearchItem, values).message);
    }

    public void sendPayload(ParcelableMessage message) {
        Message msg = Message.obtain();
        // The payload's type becomes what, and the payload is stored under "data", the key
        // BundleMapper reads back. The class loader comes from the payload's own class so it can
        // be unparceled.
        msg.what = message.getMessageType();
        msg.replyTo = this.replyMessenger;
        msg.getData().setClassLoader(message.getClass().getClassLoader());
        msg.getData().putParcelable("data", message);
        sendMessage(msg);
    }

    public void sendMessage(Message message) {
        // Both failure paths only log: a null serviceMessenger or a RemoteException drops the
        // message without telling the caller.
        try {
            if (this.serviceMessenger != null) {
                this.serviceMessenger.send(message);
            } else {
                Logger2.getInstance().error("XMPPServiceConnection", "Unable to send Message because serviceMessenger is null", new Error("Unable to send Message because serviceMessenger is null"));
            }
        } catch (RemoteException e) {
            Logger2.getInstance().error("XMPPServiceConnection", "Failed to send message", e);
        }
    }

    public void sendTimedEvent(Contact.Presence presence, String text, Date date) {
        sendMessage(new SendPresenceMessage(presence, text, date).message);
    }
}
