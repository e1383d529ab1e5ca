package app.inbox.search;

/**
 * The inbox search screen's graph as the application graph hands it out
 * (InboxSearchActivityComponent).
 */
public interface SearchModule {
}
