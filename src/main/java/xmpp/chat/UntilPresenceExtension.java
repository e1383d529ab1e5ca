package xmpp.chat;

import y1.c.a.e1.q;
import y1.c.a.x0.l;

public class UntilPresenceExtension implements l {

    public final String until;

    public UntilPresenceExtension(String until) {
        this.until = until;
    }

    @Override
    public String c() {
        // Builds an until element in the vcra:xmpp:presence:0 namespace with the until value as
        // its text.
        q xml = new q();
        xml.g("until");
        xml.j("vcra:xmpp:presence:0");
        xml.i();
        xml.f(until);
        xml.c("until");
        return xml.toString();
    }

    @Override
    public String a() {
        // Element name and namespace must match the ones written in c.
        return "until";
    }

    @Override
    public String b() {
        return "vcra:xmpp:presence:0";
    }
}
