/*
 * RxJava SingleTransformer specialized to take and return a Conversation.
 */
package app.chat.muc;

import app.alerts.Conversation;

public interface AlertTransformer extends io.reactivex.rxjava3.core.SingleTransformer<Conversation, Conversation> {
}
