package app.engage.delivery;

import app.alerts.Conversation;

import y1.c.a.x0.h;

/**
 * Maps a message to the Conversation it belongs to.
 */
public interface LookupResolver {

    Conversation resolveLookup(h message);
}
