/*
 * XMPP error with condition policy-violation in the streams namespace.
 */
package app.xmpp.errors;

import y1.c.a.x0.k;

public class PolicyViolationError extends k {

    public PolicyViolationError() {
        super("policy-violation", "urn:ietf:params:xml:ns:xmpp-streams", null);
    }

}
