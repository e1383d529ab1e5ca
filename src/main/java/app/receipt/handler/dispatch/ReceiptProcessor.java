/*
 * Applies one batch of delivery tags to one stored message in three fixed steps. First, each
 * history receipt is saved as a read receipt, and each acknowledged one starts an RxJava chain
 * that marks the message's acknowledgement record. Second, the message may raise a new-message
 * notification. Third, the received date is moved forward from the sent history, and the message
 * is marked SENT and saved. The context, contact checker and message updater each serve exactly
 * one of these steps.
 */
package app.receipt.handler.dispatch;

import app.ack.db.DatabaseAccess;
import app.alerts.Message2;
import app.message.receipt.DeliveryTagReceive;
import app.message.receipt.ReceiptTagHistory;
import app.message.receipt.ReceiptTagHistorySent;
import app.delivery2.ReceiptStatus;
import app.notification.alert.NewMessageNotifier;
import app.receipt.ReadReceipt;
import app.receipt.ReceiptStage;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import io.reactivex.rxjava3.core.Maybe;
public class ReceiptProcessor implements ReceiptProcessorHandler {
    public final ReceiptContext context;
    public final NewMessageNotifier nextHandler;
    public final ContactChecker contactChecker;
    public final MessageUpdater messageUpdater;

    public ReceiptProcessor(ReceiptContext context, NewMessageNotifier nextHandler,
                            ContactChecker contactChecker, MessageUpdater messageUpdater) {
        this.context = context;
        this.nextHandler = nextHandler;
        this.contactChecker = contactChecker;
        this.messageUpdater = messageUpdater;
    }

    @Override public void handle(DeliveryTagReceive tags, Message2 message, boolean sendFlag) {

        List<ReceiptTagHistory> historyReceiptTags = tags.historyReceiptTags;
        // Every history receipt in the batch is recorded against this single message UUID,
        // whatever the tag itself holds.
        UUID maybePx = message.getUuid();

        {
            ReceiptContext receiptContext = context;
            Objects.requireNonNull(receiptContext);

            Iterator<ReceiptTagHistory> receiptTagHistories = historyReceiptTags.iterator();

            while (receiptTagHistories.hasNext()) {
                ReceiptTagHistory rth = receiptTagHistories.next();
                // The tag's by value is resolved through the contact store, and that contact's JID
                // becomes the receipt's sender.
                String contactId = receiptContext.contactRepository.getContact(rth.by).getJID();
                Objects.requireNonNull(receiptContext.clockProvider);
                // Arguments: sender JID, message UUID, stage converted from the tag status, the
                // tag's stamp, the current time, and null for the last field.
                ReadReceipt readReceipt = new ReadReceipt(
                        contactId,
                        maybePx,
                        rth.status.toReceiptStage(),
                        rth.stamp,
                        new Date(),
                        null
                );
                // The receipt is saved before the stage check, so it is stored even if the later
                // acknowledgement chain fails.
                receiptContext.readReceiptRepository.saveReadReceipt(readReceipt);

                // Only ACKNOWLEDGED receipts start the chain; receipts at any other stage are just
                // stored.
                if (readReceipt.status == ReceiptStage.ACKNOWLEDGED) {
                    io.reactivex.rxjava3.core.Maybe p0 = receiptContext.messageRepository.findByUuid(readReceipt.messageUuid);
                    DatabaseAccess repository = receiptContext.repository;
                    // The chain finds the message by UUID, looks up its acknowledgement, then
                    // stores a copy marked true. An empty result at either lookup completes
                    // without a write, and errors go to ReceiptErrorLogger. The subscription is
                    // not kept, so this method does not wait for it.
                    p0.flatMap(
                            new ReceiptMapper(repository)
                    ).flatMapCompletable(
                            new ReceiptContextMapper(receiptContext)
                    ).subscribe(
                            EmptyAction.INSTANCE,
                            ReceiptErrorLogger.INSTANCE
                    );
                }
            }
        }

        {
            ContactChecker contactChecker = this.contactChecker;
            Objects.requireNonNull(contactChecker);

            // Message types that do not ask for notification skip straight to the update step.
            if (message.getMessageType().shouldNotify()) {
                // Notify only when no local contact has displayed or acknowledged the message
                int flag = 0;
                for (ReceiptTagHistory rth : tags.historyReceiptTags) {
                    int displayed = rth.status == ReceiptStatus.DISPLAYED || rth.status == ReceiptStatus.ACKNOWLEDGED ? 1 : 0;
                    boolean displayedLocally = contactChecker.contactRepository.isLocalContact(rth.by) && (displayed == 1);
                    flag = flag | (displayedLocally ? 1 : 0);
                }
                if (flag == 0) {
                    nextHandler.notifyNewMessage(message.getConversation(), message, sendFlag);
                }
            }
        }

        {
            MessageUpdater messageUpdater = this.messageUpdater;
            List<ReceiptTagHistorySent> historyReceiptTags_ = tags.sentHistoryReceiptTags;
            Objects.requireNonNull(messageUpdater);

            // Latest sent-history stamp becomes the received date if it is newer
            Date date1= new Date(0);
            Iterator<ReceiptTagHistorySent> itr = historyReceiptTags_.iterator();

            while (itr.hasNext()) {
                ReceiptTagHistorySent itrNext = itr.next();
                {
                    if (date1.before(itrNext.stamp)) date1 = itrNext.stamp;
                }
            }

            // Example: sent stamps of 10:00 and 10:05 with a received date of 10:02 set it to
            // 10:05; a received date of 10:07 is kept.
            if (date1.after(message.getReceivedDate())) {
                message.setReceivedDate(date1);
            }
            // The state becomes SENT and the message is saved on every call, even when no sent
            // tags arrived.
            message.setSendingState(Message2.SendingState.SENT);
            // This save comes after the notification, so the notifier sees the message before it
            // is marked SENT.
            messageUpdater.repository.updateMessage(message);
        }
    }
}
