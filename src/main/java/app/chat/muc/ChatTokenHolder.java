/*
 * Holds one MultiUserChatMessageHandler, fixed at construction and exposed as a public final
 * field.
 */
package app.chat.muc;

import app.chat.multiuser.MultiUserChatMessageHandler;

public class ChatTokenHolder {

    public final MultiUserChatMessageHandler sessionConfig;

    public ChatTokenHolder(MultiUserChatMessageHandler sessionConfig) {
        this.sessionConfig = sessionConfig;
    }
}
