package app.receipt.handler;

import app.alerts.Contact;

import y1.c.a.x0.h;

/**
 * Callback for a live packet from a given contact.
 */
public interface RealTimeListener {
    void handle(h packet, Contact contact);

}
