package app.inbox.search;

/**
 * Holds no state; providers only check that the module reference is not null.
 */
public class SearchModule {
}
