package app.chat.info;

/**
 * Empty marker interface with no members; the application component hands it out for an AppModule.
 */
public interface ConnectionWatcher {
}
