package y1.c.b.h;

import org.jivesoftware.smackx.bookmark.BookmarkedConference;

/**
 * Stand-in for the Smack fork's BookmarkedConference (R8 name y1.c.b.h.a): Smack 3.2.1's class,
 * whose values the fork keeps in public fields (a name, b auto-join, c jid, d nickname,
 * e password, f shared); Smack's getters read those fields.
 */
public class a extends BookmarkedConference {
    public String a;
    public boolean b;
    public final String c;
    public String d;
    public String e;
    public boolean f;

    public a(String jid) {
        super(jid);
        this.c = jid;
    }

    @Override
    public String getName() {
        return a;
    }

    @Override
    public boolean isAutoJoin() {
        return b;
    }

    @Override
    public String getJid() {
        return c;
    }

    @Override
    public String getNickname() {
        return d;
    }

    @Override
    public String getPassword() {
        return e;
    }

    @Override
    public boolean isShared() {
        return f;
    }
}
