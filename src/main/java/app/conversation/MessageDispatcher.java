package app.conversation;

import y1.c.a.x0.h;

/**
 * Routes an event to the component that handles its type.
 */
public interface MessageDispatcher {
    void dispatch(h event);
}
