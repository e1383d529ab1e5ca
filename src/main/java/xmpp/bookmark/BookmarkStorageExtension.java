package xmpp.bookmark;

import org.jivesoftware.smack.packet.PacketExtension;

import y1.c.b.h.c;

/**
 * The bookmark storage element (storage:bookmarks) carried in a packet, holding the parsed
 * bookmarks.
 */
public class BookmarkStorageExtension implements PacketExtension {
    public final c bookmarks;

    public BookmarkStorageExtension(c bookmarks) {
        this.bookmarks = bookmarks;
    }

    @Override
    public String getElementName() {
        return bookmarks.getElementName();
    }

    @Override
    public String getNamespace() {
        return bookmarks.getNamespace();
    }

    @Override
    public String toXML() {
        return bookmarks.toXML();
    }
}
