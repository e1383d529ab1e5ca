package app.connection;

import app.alerts.Conversation;
import app.bookmarks.BookmarkService;

import java.util.ArrayList;

/**
 * Reports whether every active conversation has finished loading; with no active conversations it
 * returns true.
 */
public final class IdleCheck implements io.reactivex.rxjava3.functions.Function {
	public final BookmarkService source;

	public IdleCheck(BookmarkService source) {
		this.source = source;
	}

	@Override
	public final Object apply(Object object) {
		BookmarkService account_store = this.source;

		// The incoming value is ignored; the result depends only on the repository's current
		// conversations.
		Iterable conversations = account_store.getConversationRepository().getAllConversations();
		ArrayList filtered_list = new ArrayList<>();
		for (Object conversation_member : conversations) {
			if (((Conversation) conversation_member).isActive()) {
				filtered_list.add(conversation_member);
			}
		}

		// true once no active conversation is still loading
		Object pending = null;
		// Stops at the first active conversation that is not loaded.
		for (Object conversation_member : filtered_list) {
			if (!((Conversation) conversation_member).isLoaded()) {
				pending = conversation_member;
				break;
			}
		}

		return pending == null;
	}
}
