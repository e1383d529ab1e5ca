package y1.c.b.o;

import org.jivesoftware.smackx.pubsub.GetItemsRequest;

/**
 * Stand-in for the Smack fork's pubsub items request that the bookmark load adds to a PubSub GET
 * (R8 name y1.c.b.o.a): Smack 3.2.1's GetItemsRequest for the storage:bookmarks node. The fork's
 * flag has no known effect on the request; it is not sent.
 */
public class a extends GetItemsRequest {

    public a(boolean flag) {
        super("storage:bookmarks");
    }
}
