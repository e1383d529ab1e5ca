/*
 * Dagger factory that wraps the MultiUserChatMessageHandler from its provider in a new
 * ChatTokenHolder on each get() call.
 */
package app.chat.muc;

import app.chat.multiuser.MultiUserChatMessageHandler;

public final class ChatTokenProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<MultiUserChatMessageHandler> sessionConfigProvider;

    public ChatTokenProvider(javax.inject.Provider<MultiUserChatMessageHandler> sessionConfigProvider) {
        this.sessionConfigProvider = sessionConfigProvider;
    }

    @Override
    public Object get() {
        return new ChatTokenHolder(sessionConfigProvider.get());
    }
}
