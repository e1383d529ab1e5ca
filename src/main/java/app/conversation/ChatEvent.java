package app.conversation;

import app.alert2.MainThreadQueue;

/**
 * Adds nothing to MainThreadQueue, so ChatEvent has its own type for injection.
 */
public class ChatEvent extends MainThreadQueue {

}
