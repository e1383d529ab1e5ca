package app.engage.delivery;

import y1.c.a.x0.h;

/**
 * Gives the display text for a message, which may be rewritten.
 */
public interface TextResolver {

    String resolveText(h message);
}
