package app.engage.delivery;

import app.alerts.Contact;

import y1.c.a.x0.h;

/**
 * Maps a message to the Contact it belongs to.
 */
public interface ChatResolver {

    Contact resolveChat(h message);
}
