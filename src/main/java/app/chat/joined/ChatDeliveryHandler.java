package app.chat.joined;

import q1.a.h.b.e0;

/**
 * Transformer applied to JoinedChatEvent singles during the join step.
 */
public interface ChatDeliveryHandler extends e0<JoinedChatEvent, JoinedChatEvent> {

}
