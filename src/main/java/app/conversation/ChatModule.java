/*
 * Module object with no members; the factories here that take it only check that it is non-null.
 */
package app.conversation;

public class ChatModule {
}
