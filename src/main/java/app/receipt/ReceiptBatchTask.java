/*
 * Sends one batch of pending receipts, grouped by conversation. For each conversation with a
 * non-null list, it first re-saves every receipt with the current time as its sent time through
 * the queue service's repository. It then turns the receipts into receipt tags and, when any
 * exist, sends them in one XMPP message addressed to the conversation through the repository's
 * dispatcher. It is a Runnable so ReceiptDispatchConsumer can hand it to the Transaction's
 * execute.
 */
package app.receipt;

import app.alerts.Conversation;
import app.conversation.MessageDispatcher;
import app.message.receipt.DeliveryTagSend;
import app.delivery2.AckWriter;
import app.delivery2.ReceiptStatus;
import app.message.receipt.ReceiptTag;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ReceiptBatchTask implements Runnable {

    public final ReceiptSender sender;
    /**
     * Used unchecked as Map<Conversation, List<ReadReceipt>>, the shape ReceiptQueryCallable
     * returns. Entries of other types fail with a ClassCastException when they are read.
     */
    public final Map receiptsByConversation;

    public ReceiptBatchTask(ReceiptSender receiptSender, Map map) {
        this.sender = receiptSender;
        this.receiptsByConversation = map;
    }

    @Override
    public final void run() {
        ReceiptSender sender = this.sender;
        Map<Conversation, List<ReadReceipt>> map = this.receiptsByConversation;

        for (Conversation conversation : map.keySet()) {
            List<ReadReceipt> readReceipts = map.get(conversation);
            // A key mapped to null is skipped entirely: nothing is saved and no message is sent
            // for it.
            if (readReceipts != null) {

                ReadReceiptQueueService readReceiptQueueService = sender.taskRunner;
                // Every receipt is stored again with the current time as its sending time
                ArrayList<ReadReceipt> receipts = new ArrayList<>(readReceipts.size());
                for (ReadReceipt receipt : readReceipts) {
                    // A new Date is taken for each receipt, so sent times within one batch can
                    // differ by a few milliseconds.
                    Date sentAt = new Date();
                    receipts.add(new ReadReceipt(receipt.contactJid, receipt.messageUuid, receipt.status,
                            receipt.timestamp, receipt.receivedAt, sentAt));
                }
                for (ReadReceipt receipt : receipts) {
                    // Saving the new sent time keeps these receipts out of ReceiptQueryCallable's
                    // query for the next 20 seconds. Because saving comes before dispatch, a
                    // receipt whose received_at stays null or 0 is picked up again once that
                    // window has passed.
                    readReceiptQueueService.readReceiptRepository.saveReadReceipt(receipt);
                }

                ReceiptRepository repository = sender.receiptRepository;
                ArrayList<ReceiptTag> entries = new ArrayList<>(readReceipts.size());
                // Tags are built from the original list. The copies differ only in sent time, so
                // the uuid, status and timestamp are the same either way.
                for (ReadReceipt receipt : readReceipts) {
                    if (receipt != null) {
                        ReceiptStatus status;
                        // The tag status is chosen by the ordinal of receipt.status: 1 gives
                        // DISPLAYED, 2 ACKNOWLEDGED, 3 PLAYED, 4 DELETED, and 0 or any other
                        // ordinal gives RECEIVED. Reordering that enum's constants changes what is
                        // sent.
                        switch (receipt.status.ordinal()) {
                            case 1:
                                status = ReceiptStatus.DISPLAYED;
                                break;
                            case 2:
                                status = ReceiptStatus.ACKNOWLEDGED;
                                break;
                            case 3:
                                status = ReceiptStatus.PLAYED;
                                break;
                            case 4:
                                status = ReceiptStatus.DELETED;
                                break;
                            default:
                                status = ReceiptStatus.RECEIVED;
                                break;
                        }
                        entries.add(new ReceiptTag(status, receipt.messageUuid, receipt.timestamp));
                    }
                }
                // A list that yields no tags, for example one holding only nulls, sends no
                // message.
                if (entries.size() > 0) {
                    MessageDispatcher dispatcher = repository.conversationDao;
                    String conversationId = conversation.getIDAsString();
                    // One-on-one conversations use the chat message type, and every other
                    // conversation type uses groupchat.
                    org.jivesoftware.smack.packet.Message.Type type = conversation.getConversationType() == Conversation.ConversationType.ONE_ON_ONE
                            ? org.jivesoftware.smack.packet.Message.Type.chat : org.jivesoftware.smack.packet.Message.Type.groupchat;
                    org.jivesoftware.smack.packet.Message message = new org.jivesoftware.smack.packet.Message();
                    // The conversation's ID string is used directly as the recipient address.
                    message.setTo(conversationId);
                    message.setType(type);
                    // All tags for the conversation go into one extension, so a single message
                    // carries the whole batch for that conversation.
                    message.addExtension(new AckWriter(new DeliveryTagSend(entries)));
                    dispatcher.dispatch(message);
                }
            }
        }

    }

}
