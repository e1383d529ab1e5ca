package y1.c.b.h;

import org.jivesoftware.smackx.bookmark.BookmarkedURL;

/**
 * Stand-in for the Smack fork's BookmarkedURL (R8 name y1.c.b.h.b): Smack 3.2.1's class with the
 * fork's public shared flag (d), which isShared() reads.
 */
public class b_2 extends BookmarkedURL {
    public boolean d;

    public b_2(String url, String name, boolean isRss) {
        super(url, name, isRss);
    }

    @Override
    public boolean isShared() {
        return d;
    }
}
