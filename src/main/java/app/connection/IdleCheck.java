/*
 * Rx function that ignores its input and checks the active conversations in the bookmark service's
 * repository. It returns Boolean true when every one is loaded, true as well when none is active,
 * and false as soon as one is not loaded.
 */
package app.connection;

import app.alerts.Conversation;
import app.bookmarks.BookmarkService;

import java.util.ArrayList;

public final class IdleCheck implements io.reactivex.rxjava3.functions.Function {
	public final BookmarkService source;

	public IdleCheck(BookmarkService source) {
		this.source = source;
	}

	@Override
	public final Object apply(Object object) {
		BookmarkService bookmarkService = this.source;

		Iterable conversations = bookmarkService.getConversationRepository().getAllConversations();
		ArrayList activeConversations = new ArrayList<>();
		for (Object conversation : conversations) {
			if (((Conversation) conversation).isActive()) {
				activeConversations.add(conversation);
			}
		}

		// true once no active conversation is still loading
		Object pending = null;
		// Stops at the first active conversation that is not loaded; later ones are not checked.
		for (Object conversation : activeConversations) {
			if (!((Conversation) conversation).isLoaded()) {
				pending = conversation;
				break;
			}
		}

		return pending == null;
	}
}
