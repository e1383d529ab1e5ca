/*
 * Rx Single transformer from JoinedChatEvent to JoinedChatEvent; ChatManager composes its join
 * events through it.
 */
package app.chat.joined;

import io.reactivex.rxjava3.core.SingleTransformer;

public interface ChatDeliveryHandler extends SingleTransformer<JoinedChatEvent, JoinedChatEvent> {

}
