/*
 * Holds a ReceiptMessageHandler together with a set of MessageHandlers. Both references are stored
 * exactly as given and cannot be reassigned afterwards.
 */
package app.connection;

import java.util.Set;

import app.receipt.ReceiptMessageHandler;
import app.handlers.MessageHandler;

public class LoginSettings {

    public LoginSettings(ReceiptMessageHandler settings, Set<MessageHandler> providers) {
        this.settings = settings;
        this.providers = providers;
    }

    public final ReceiptMessageHandler settings;
    public final Set<MessageHandler> providers;
}
