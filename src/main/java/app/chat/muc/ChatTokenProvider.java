package app.chat.muc;

import app.chat.multiuser.MultiUserChatMessageHandler;

/**
 * Factory that builds a new ChatTokenHolder on every get call.
 */
public final class ChatTokenProvider implements n1.a.c {
    public final r1.a.a<MultiUserChatMessageHandler> sessionConfigProvider;

    public ChatTokenProvider(r1.a.a<MultiUserChatMessageHandler> sessionConfigProvider) {
        this.sessionConfigProvider = sessionConfigProvider;
    }

    @Override
    public Object get() {
        return new ChatTokenHolder(sessionConfigProvider.get());
    }
}
