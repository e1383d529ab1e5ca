package app.connection;

import app.bookmarks.BookmarkService;

/**
 * Maps each poll tick to whether the messages of the bookmarked rooms have arrived, i.e. whether
 * the bookmark service reports every joined room ready.
 */
public final class MessagesLoadedCheck implements io.reactivex.rxjava3.functions.Function<Long, Boolean> {
    public final BookmarkService bookmarkService;

    public MessagesLoadedCheck(BookmarkService bookmarkService) {
        this.bookmarkService = bookmarkService;
    }

    @Override
    public Boolean apply(Long tick) {
        return bookmarkService.isBookmarksReady();
    }
}
