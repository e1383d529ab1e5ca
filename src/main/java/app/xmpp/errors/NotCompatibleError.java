/*
 * XMPP error with condition not-compatible in the urn:xmpp:errors namespace.
 */
package app.xmpp.errors;

import y1.c.a.x0.k;

public class NotCompatibleError extends k {

    public NotCompatibleError() {
        super("not-compatible", "urn:xmpp:errors", null);
    }

}
