/*
 * Applies a live delivery tag set from one contact in two passes. Each receipt tag is stored as a
 * read receipt from that contact, starts an acknowledgement chain when its stage is ACKNOWLEDGED,
 * and marks the referenced message SENT. Each sent tag then sets the referenced message's received
 * date to the tag stamp and marks it SENT. Unlike the history path, each tag names its own message
 * by id, and ids with no stored message are skipped.
 */
package app.receipt.handler.realtime;

import app.alerts.Contact;
import app.alerts.Message2;
import app.ack.db.DatabaseAccess;
import app.message.receipt.DeliveryTagReceive;
import app.message.receipt.ReceiptTag;
import app.message.receipt.ReceiptTagSent;
import app.receipt.ReadReceipt;
import app.receipt.ReceiptStage;

import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import io.reactivex.rxjava3.core.Maybe;
public final class RealTimeReceiptConsumer implements b.f.a.a {
    public final RealTimeHandler dispatcher;
    public final Contact contact;

    public RealTimeReceiptConsumer(RealTimeHandler dispatcher, Contact contact) {
        this.dispatcher = dispatcher;
        this.contact = contact;
    }

    @Override
    public final void accept(Object p1) {

        // The argument must be a DeliveryTagReceive; any other type throws ClassCastException.
        DeliveryTagReceive tags = (DeliveryTagReceive) p1;
        {
            RealTimeHandler dispatcher = this.dispatcher;
            RealTimeContext context = dispatcher.context;
            Contact contact = this.contact;
            RealTimeContext realTimeContext = context;
            Objects.requireNonNull(realTimeContext);
            Iterator<ReceiptTag> receiptTags = tags.receiptTags.iterator();
            while (receiptTags.hasNext()) {
                ReceiptTag receiptTag = receiptTags.next();
                {
                    Objects.requireNonNull(realTimeContext.contactStore);
                    // The sender is always the contact bound to this consumer. The tag's own id is
                    // stored as the message UUID, its stamp is kept, and the current time fills
                    // the next field.
                    ReadReceipt readReceipt = new ReadReceipt(
                            contact.getJID(),
                            receiptTag.id,
                            receiptTag.status.toReceiptStage(),
                            receiptTag.stamp,
                            new Date(),
                            null
                    );
                    // The receipt is saved before the stage check, so every receipt tag is
                    // recorded whatever its stage.
                    realTimeContext.sessionStore.saveReadReceipt(readReceipt);

                    if (readReceipt.status == ReceiptStage.ACKNOWLEDGED) {
                        io.reactivex.rxjava3.core.Maybe p0 = realTimeContext.repository.findByUuid(readReceipt.messageUuid);
                        DatabaseAccess repository = realTimeContext.persister;
                        // The chain finds the message by UUID, looks up its acknowledgement, then
                        // stores a copy marked true. Empty lookups complete without a write, and
                        // errors go to RealTimeErrorLogger. The subscription is not awaited.
                        p0.flatMap(
                                new RealTimeMapper(repository)
                        ).flatMapCompletable(
                                new RealTimeCompletionMapper(realTimeContext)
                        ).subscribe(
                                NoOpAction.INSTANCE,
                                RealTimeErrorLogger.INSTANCE
                        );
                    }
                    // Every receipt tag, at any stage, marks its message SENT. An id with no
                    // stored message is skipped here, although its read receipt was already saved.
                    Message2 message2 = realTimeContext.repository.getMessageByUUID(receiptTag.id);
                    if (message2 != null) {
                        message2.setSendingState(Message2.SendingState.SENT);
                        realTimeContext.repository.updateMessage(message2);
                    }
                }
            }

            // This pass runs after all receipt tags, so a message named in both lists keeps the
            // received date set here.
            Iterator<ReceiptTagSent> receiptTagSents = tags.sentReceiptTags.iterator();
            while (receiptTagSents.hasNext()) {
                ReceiptTagSent next = receiptTagSents.next();
                {
                    Message2 message2 = realTimeContext.repository.getMessageByUUID(next.id);
                    if (message2 != null) {
                        // The stamp replaces the received date outright, with no comparison.
                        // Example: a sent tag stamped 09:00 on a message received at 09:30 moves
                        // the date back to 09:00.
                        message2.setReceivedDate(next.stamp);
                        message2.setSendingState(Message2.SendingState.SENT);
                        realTimeContext.repository.updateMessage(message2);
                    }
                }
            }
        }

    }
}
