package app.conversation;

import y1.c.a.x0.h;

/**
 * A single-method callback, so it can be given as a lambda.
 */
public interface OnEventListener {

    /**
     * Callback to indicate that an event has occurred.
     */
    public void onEvent(h e);

}
