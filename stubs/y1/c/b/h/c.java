package y1.c.b.h;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smackx.bookmark.BookmarkedConference;
import org.jivesoftware.smackx.bookmark.BookmarkedURL;
import org.jivesoftware.smackx.bookmark.Bookmarks;

/**
 * Stand-in for the Smack fork's Bookmarks (R8 name y1.c.b.h.c): Smack 3.2.1's bookmark storage,
 * whose lists the fork keeps in public fields (a the URLs, b the conferences); Smack's getters,
 * and so its toXML(), read those lists.
 */
public class c extends Bookmarks {
    public final List<b_2> a = new ArrayList<>();
    public final List<y1.c.b.h.a> b = new ArrayList<>();

    @Override
    public List<BookmarkedURL> getBookmarkedURLS() {
        return new ArrayList<BookmarkedURL>(a);
    }

    @Override
    public List<BookmarkedConference> getBookmarkedConferences() {
        return new ArrayList<BookmarkedConference>(b);
    }
}
