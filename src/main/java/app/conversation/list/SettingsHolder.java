/*
 * Immutable wrapper that carries a single ConversationListCursorSource in a public final field.
 */
package app.conversation.list;

import app.chat.conversations.ConversationListCursorSource;

public class SettingsHolder {
	public final ConversationListCursorSource settings;

	public SettingsHolder(ConversationListCursorSource settings) {
		this.settings = settings;
	}
}
