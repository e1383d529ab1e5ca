/*
 * Four send states; their ordinals follow declaration order, from FAILED at 0 to RESENT at 3.
 */
package app.chat.data;

public enum SendState {
    FAILED,
    SENDING,
    SENT,
    RESENT
}
