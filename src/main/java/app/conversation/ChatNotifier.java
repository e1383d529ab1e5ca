package app.conversation;

import android.content.Context;

import com.syvario.uc.R;

import app.conversation.cursor.NotificationImageLoader;
import app.device.notify.NotificationSender;

/**
 * Holds the dependencies and the title used for failed chat message notifications.
 */
public class ChatNotifier {

    /**
     * Context used to load strings.
     */
    public final Context context;

    /**
     * Gives access to the notifications.
     */
    public final NotificationSender connector;

    public final NotificationImageLoader presenter;

    /**
     * The title of the failed message notification.
     */
    public final String failedTitle;

    /**
     * The failed title is read from resources once, here, so a change of locale after construction
     * is not reflected in it.
     */
    public ChatNotifier(Context context, NotificationSender connector, NotificationImageLoader presenter) {
        super();
        this.context = context;
        this.connector = connector;
        this.presenter = presenter;
        // Needs a non-null context; the string is resolved eagerly and kept for every later
        // notification.
        this.failedTitle = context.getString(R.string.chat_failed_message_notification_title);
    }
}
