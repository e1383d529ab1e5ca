/*
 * Parses a d element into a DeliveryTagReceive wrapped in a DeliveryExtension. Each direct child
 * is sorted by its name and by whether it carries an id attribute: the five status names go
 * through processOutgoingReceipt, sen goes through processOutgoingSent, and any other element is
 * skipped. Children without an id land in the two history lists, and children with an id land in
 * the receipt lists. Each helper leaves the parser on its element's end tag, so the outer loop's
 * next call moves on to the following sibling.
 */
package app.delivery2;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.util2.ViewUtils;
import app.message.receipt.DeliveryTagReceive;
import app.message.receipt.ReceiptTag;
import app.message.receipt.ReceiptTagHistory;
import app.message.receipt.ReceiptTagHistorySent;
import app.message.receipt.ReceiptTagSent;
import org.jxmpp.util.XmppDateTime;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
public class DeliveryParser implements PacketExtensionProvider {
    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
        // The parser must already sit on the start tag of d in this namespace, otherwise require
        // throws XmlPullParserException.
        parser.require(XmlPullParser.START_TAG, "urn:engage-delivery", "d");
        ArrayList<ReceiptTagHistory> history = new ArrayList<>();
        ArrayList<ReceiptTag> receipt = new ArrayList<>();
        ArrayList<ReceiptTagHistorySent> historySent = new ArrayList<>();
        ArrayList<ReceiptTagSent> receiptSent = new ArrayList<>();

        // The loop stops at the first end tag it meets, which is d's own, because every child is
        // consumed up to its end tag by a helper or by skipElement; text between children is
        // passed over. An empty <d/> yields four empty lists.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            // Elements without an id attribute are history entries
            boolean isTop = true;
            int attributes = parser.getAttributeCount();
            for (int i = 0; i < attributes; i++) {
                if ("id".equals(parser.getAttributeName(i))) {
                    isTop = false;
                    break;
                }
            }

            // For example, <d><rec id=... stamp=.../><ack by=.../></d> adds a RECEIVED tag to
            // receipt and adds an ACKNOWLEDGED entry with a null stamp to history.
            switch (parser.getName()) {
                case "ack":
                case "del":
                case "dis":
                case "pla":
                case "rec":
                    processOutgoingReceipt(isTop, parser, receipt, history);
                    break;
                case "sen":
                    processOutgoingSent(isTop, parser, receiptSent, historySent);
                    break;
                default:
                    // Unknown tag found, skip it
                    ViewUtils.skipElement(parser);
                    break;
            }
        }

        // The lists go into the DeliveryTagReceive constructor in the order history, receipt,
        // historySent, receiptSent, so keep this call in step with that constructor.
        return new DeliveryExtension(new DeliveryTagReceive(history, receipt, historySent, receiptSent));
    }

    /**
     * Maps a status element name to its ReceiptStatus; parseExtension routes only its five handled
     * names here, so the throw is not reached from this class.
     */
    ReceiptStatus getReceiptStatus(String status) throws XmlPullParserException {
        switch (status) {
            case "del":
                return ReceiptStatus.DELETED;
            case "rec":
                return ReceiptStatus.RECEIVED;
            case "pla":
                return ReceiptStatus.PLAYED;
            case "dis":
                return ReceiptStatus.DISPLAYED;
            case "ack":
                return ReceiptStatus.ACKNOWLEDGED;
        }

        throw new XmlPullParserException("Unknown status found");
    }

    /**
     * Reads one status element. Without an id, its by and stamp attributes form a history entry;
     * with an id, its id and stamp form a receipt tag and any by attribute is ignored. Other
     * attributes are ignored, and missing ones stay null.
     */
    private void processOutgoingReceipt(boolean isTop, XmlPullParser parser, ArrayList<ReceiptTag> receiptTags, ArrayList<ReceiptTagHistory> history) throws Exception {
        if (isTop) {
            // Parser is positioned on the status start tag
            ReceiptStatus status = getReceiptStatus(parser.getName());
            String by = null;
            Date stamp = null;
            int attributes = parser.getAttributeCount();
            for (int i = 0; i < attributes; i++) {
                String name = parser.getAttributeName(i);
                String value = parser.getAttributeValue(i);
                switch (name) {
                    case "by":
                        by = value;
                        break;
                    case "stamp":
                        // A stamp that XmppDateTime.parseDate cannot parse throws from it; this method does not
                        // catch it.
                        stamp = XmppDateTime.parseDate(value);
                        break;
                }
            }
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                // There shouldn't be any nested tags here
                ViewUtils.skipElement(parser);
            }
            history.add(new ReceiptTagHistory(status, by, stamp));
        } else {
            // Parser is positioned on the status start tag
            ReceiptStatus status = getReceiptStatus(parser.getName());
            Date stamp = null;
            UUID id = null;
            int attributes = parser.getAttributeCount();
            for (int i = 0; i < attributes; i++) {
                String name = parser.getAttributeName(i);
                String value = parser.getAttributeValue(i);
                switch (name) {
                    case "id":
                        // A value not in UUID form makes UUID.fromString throw
                        // IllegalArgumentException, which escapes parseExtension.
                        id = UUID.fromString(value);
                        break;
                    case "stamp":
                        stamp = XmppDateTime.parseDate(value);
                        break;
                }
            }
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                // There shouldn't be any nested tags here
                ViewUtils.skipElement(parser);
            }
            receiptTags.add(new ReceiptTag(status, id, stamp));
        }
    }

    /**
     * Reads one sen element the same way but without a status: without an id only its stamp is
     * kept, as a sent-history entry, and with an id the id and stamp form a sent receipt.
     */
    private void processOutgoingSent(boolean isTop, XmlPullParser parser, ArrayList<ReceiptTagSent> receiptSent, ArrayList<ReceiptTagHistorySent> historySent) throws Exception {
        if (isTop) {
            // Parser is positioned on the status start tag
            parser.require(XmlPullParser.START_TAG, null, "sen");
            Date stamp = null;
            int attributes = parser.getAttributeCount();
            for (int i = 0; i < attributes; i++) {
                String name = parser.getAttributeName(i);
                String value = parser.getAttributeValue(i);
                switch (name) {
                    case "stamp":
                        stamp = XmppDateTime.parseDate(value);
                        break;
                }
            }
            // Any nested element is skipped, and the loop exits on sen's own end tag, which leaves
            // the parser where the outer loop expects it.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                // There shouldn't be any nested tags here
                ViewUtils.skipElement(parser);
            }
            historySent.add(new ReceiptTagHistorySent(stamp));
        } else {
            // Parser is positioned on the status start tag
            parser.require(XmlPullParser.START_TAG, null, "sen");
            Date stamp = null;
            UUID id = null;
            int attributes = parser.getAttributeCount();
            for (int i = 0; i < attributes; i++) {
                String name = parser.getAttributeName(i);
                String value = parser.getAttributeValue(i);
                switch (name) {
                    case "id":
                        id = UUID.fromString(value);
                        break;
                    case "stamp":
                        stamp = XmppDateTime.parseDate(value);
                        break;
                }
            }
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                // There shouldn't be any nested tags here
                ViewUtils.skipElement(parser);
            }
            receiptSent.add(new ReceiptTagSent(id, stamp));
        }
    }
}
