/*
 * Smack IQ provider that reads a urn:engage-delivery query element into a DeliveryReceiptsResult.
 * Each item child becomes one DeliveryItem built from its user, jid, status and stamp children.
 * Any other element at either level is skipped whole. Items keep document order, and the result is
 * the input DeliveryDetailsMapper expects.
 */
package app.delivery.query;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.util2.ViewUtils;
import app.message.delivery.DeliveryItem;

import org.jxmpp.util.XmppDateTime;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
public class DeliveryReceiptParser implements IQProvider {


    // Parser constructor
    public DeliveryReceiptParser() {
    }


    /**
     * Parses a delivery query result into its delivery items.
     *
     * @param parser parser positioned at the query element.
     */
    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        // Fails unless the parser is positioned on the start tag of query in this namespace, so
        // callers must not advance it first.
        parser.require(XmlPullParser.START_TAG, "urn:engage-delivery", "query");
        List<DeliveryItem> receipts = new ArrayList<>();

        // The loop stops at the next end tag, which should be query's own, so each branch must
        // leave the parser on its child's end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text and other non-start events between children are ignored.
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;

            String tagName = parser.getName();
            if ("item".equals(tagName)) {
                parser.require(XmlPullParser.START_TAG, null, "item");
                // Fields stay null when their child is absent, and a repeated child overwrites the
                // earlier value.
                String user = null;
                String jid = null;
                ReceiptStatus status = null;
                Date date = null;
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG)
                        continue;

                    switch (parser.getName()) {
                        case "user":
                            user = ViewUtils.readText(parser);
                            break;
                        case "jid":
                            jid = ViewUtils.readText(parser);
                            break;
                        case "status":
                            String receiptStatus = ViewUtils.readText(parser);
                            // Matching is case-sensitive. For example, Received maps to DELIVERED,
                            // while received is treated as unknown and leaves status null.
                            switch (receiptStatus) {
                                case "Sent":
                                    status = ReceiptStatus.SENT;
                                    break;
                                case "Pending":
                                    status = ReceiptStatus.PENDING;
                                    break;
                                case "Received":
                                    status = ReceiptStatus.DELIVERED;
                                    break;
                                case "Read":
                                    status = ReceiptStatus.READ;
                                    break;
                                case "Acknowledged":
                                    status = ReceiptStatus.ACKNOWLEDGED;
                                    break;
                                default:
                                    status = null;
                                    break;
                            }
                            break;
                        case "stamp":
                            // A malformed stamp makes parseDate throw, which aborts parsing of the
                            // whole result.
                            date = XmppDateTime.parseDate(ViewUtils.readText(parser));
                            break;
                        default:
                            ViewUtils.skipElement(parser);
                    }
                }
                // An item is added even when all four fields are null.
                DeliveryItem item = new DeliveryItem(user, jid, status, date);
                receipts.add(item);

                continue;
            }

            // Children other than item are skipped along with their subtree.
            ViewUtils.skipElement(parser);
        }
        return new DeliveryReceiptsResult(receipts);
    }
}
