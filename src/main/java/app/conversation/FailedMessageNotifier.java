/*
 * Consumer that, given a conversation title, posts a high-priority failed-message notification for
 * one conversation and message. It builds a back stack of the main screen followed by the chat
 * screen, whose arguments carry the message UUID. It fills a NotificationCompat builder on the
 * FAILED_MESSAGES channel and posts it with a fixed tag and the conversation's integer id. It then
 * hands that tag, id and builder to the image loader on the main thread and plays the new-message
 * sound.
 */
package app.conversation;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.ParcelUuid;
import android.text.Html;
import android.text.Spanned;

import com.syvario.uc.R;
import com.syvario.uc.ui.MainActivity;
import com.syvario.uc.ui.chat.ChatActivity;

import app.alerts.Conversation;
import app.alerts.Message2;
import app.audio.NotificationType;
import app.chat.ui.ChatActivityArguments;
import app.conversation.cursor.ImageLoadAction;
import app.conversation.cursor.ImageLoadErrorConsumer;
import app.conversation.cursor.NoOpAction;
import app.conversation.cursor.NotificationImageLoader;

import java.net.URI;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

public final class FailedMessageNotifier implements io.reactivex.rxjava3.functions.Consumer<String> {
    public final ConversationHandler handler;
    public final Conversation conversation;
    public final Message2 message;
    /**
     * Passed unchanged as the last argument of postNotification; what it changes there is up to
     * the connector.
     */
    public final boolean notifyOnly;

    public FailedMessageNotifier(ConversationHandler handler, Conversation conversation, Message2 message, boolean notifyOnly) {
        this.handler = handler;
        this.conversation = conversation;
        this.message = message;
        this.notifyOnly = notifyOnly;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(String title) {
        ConversationHandler conversationHandler = this.handler;
        Conversation currentConversation = this.conversation;
        Message2 failedMessage = this.message;
        boolean onlyNotify = this.notifyOnly;
        Objects.requireNonNull(conversationHandler);
        // The conversation's integer id serves both as the notification id and as the
        // PendingIntent request code, so intents for different conversations do not overwrite each
        // other under FLAG_UPDATE_CURRENT.
        int notificationId = currentConversation.getIDAsInteger();
        // The app logo drawable with a circle=true parameter; this URI is the image later loaded
        // into the notification.
        URI conversationIcon = conversationHandler.iconResolver.resourceConfig.getResourceUriWithParam(R.drawable.syvario_logo, "circle", "true");
        String conversationId = currentConversation.getIDAsString();
        URI defaultIcon = conversationHandler.iconResolver.resourceConfig.getResourceUriWithParam(R.drawable.syvario_logo, "circle", "true");
        UUID messageUuid = failedMessage.getUuid();
        Date when = failedMessage.getReceivedDate();
        // These checks throw on any null value, such as a message without a received date, before
        // anything is posted.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationIcon, "conversationIcon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "conversationTitle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultIcon, "defaultIcon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageUuid, "messageUuid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(when, "when");
        ChatNotifier notifier = conversationHandler.notifier;
        // Tapping opens the chat screen for this conversation with the failed message's UUID, and
        // Back leads to the main screen. FLAG_UPDATE_CURRENT refreshes the extras of an existing
        // intent with the same request code.
        PendingIntent pendingIntent = TaskStackBuilder.create(notifier.context).addNextIntent(new Intent(notifier.context, MainActivity.class)).addNextIntent(ChatActivity.createIntent(notifier.context, new ChatActivityArguments(conversationId, new ParcelUuid(messageUuid), false, false))).getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The title is inserted into a string resource and the whole result is parsed as HTML, so
        // markup in the resource or in the title renders as styled text.
        Spanned content = Html.fromHtml(notifier.context.getString(R.string.chat_failed_message_notification_content, title));
        // On Android 8 and later the notification only appears if a channel with this id exists.
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(notifier.context, "FAILED_MESSAGES");
        builder.setContentText(content);
        builder.setContentTitle(notifier.failedTitle);
        builder.setTicker(notifier.failedTitle);
        builder.setSmallIcon(R.drawable.ic_sms_failed_white_24dp);
        builder.setUsesChronometer(false);
        // The timestamp is the message's received date in epoch milliseconds, not the moment the
        // send failed.
        long time = when.getTime();
        builder.setWhen(time);
        builder.setContentIntent(pendingIntent);
        // Auto-cancel removes the notification when tapped. The group key is the conversation id,
        // so failed-message notifications of one conversation can be bundled.
        builder.setAutoCancel(true);
        builder.setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH);
        // Private visibility hides the content on a secure lock screen.
        builder.setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PRIVATE);
        builder.setGroup(conversationId);
        // Fixed tag shared by every failed-message notification; together with the conversation id
        // it identifies the notification to the connector and the image loader.
        String notificationTag = "FailedMessageNotification";
        notifier.connector.postNotification(notificationTag, notificationId, builder.build(), onlyNotify);

        // Load the conversation icon into the notification once it is available
        NotificationImageLoader imageLoader = notifier.presenter;
        Objects.requireNonNull(imageLoader);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationIcon, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationTag, "notificationTag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "notificationBuilder");
        // The loader gets the same builder that was just posted, plus its tag and id, so it can
        // attach the icon to that notification.
        ImageLoadAction loadAction = new ImageLoadAction(imageLoader, conversationIcon, notificationTag, notificationId, builder);
        // The load runs on the Android main thread. Errors go to ImageLoadErrorConsumer, success
        // does nothing, and the subscription is not kept.
        io.reactivex.rxjava3.core.Completable.fromAction(loadAction).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(NoOpAction.INSTANCE, new ImageLoadErrorConsumer(imageLoader));
        // The sound plays right after posting, without waiting for the icon to load.
        conversationHandler.chatService.playSound(NotificationType.NEW_MESSAGE, false);
    }
}
