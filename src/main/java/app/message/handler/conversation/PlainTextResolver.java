package app.message.handler.conversation;

import app.engage.delivery.TextResolver;

import y1.c.a.x0.h;

/**
 * Returns the raw message text with no rewriting.
 */
public class PlainTextResolver implements TextResolver {

    public PlainTextResolver() {
    }

    @Override
    public String resolveText(h message) {
        return message.h();
    }
}
