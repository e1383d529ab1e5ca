package app.receipt;

import java.util.UUID;

import app.ack.db.MessageRepository;
import app.alerts.Message2;
import app.call.ClockProvider;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

/**
 * Queues the local user's receipts: each is stored unsent, and the receipt sender picks up the
 * unsent ones and sends them to the server.
 */
public class ReadReceiptQueueService {
    public final LocalContactService localContactService;
    public final Logger2 log;
    public final MessageRepository messageRepository;
    public final ReadReceiptRepository readReceiptRepository;
    public final ClockProvider clockProvider;

    public ReadReceiptQueueService(LocalContactService localContactService, Logger2 log,
            MessageRepository messageRepository, ReadReceiptRepository readReceiptRepository,
            ClockProvider clockProvider) {
        this.localContactService = localContactService;
        this.log = log;
        this.messageRepository = messageRepository;
        this.readReceiptRepository = readReceiptRepository;
        this.clockProvider = clockProvider;
    }

    /**
     * Stores an unsent receipt of the stage for the message from the local user; a message that is
     * not stored gets none, and neither does the user's own outgoing one, nor a row of someone
     * joining, leaving or being added, which the app writes itself (the server never sent its id).
     */
    public void queueReadReceipt(UUID messageUuid, ReceiptStage stage) {
        Message2 message = messageRepository.getMessageByUUID(messageUuid);
        if (message == null) {
            log.warn("ReadReceiptQueueService", "No message " + messageUuid + " to queue a " + stage + " receipt for");
            return;
        }
        Message2.MessageType type = message.getMessageType();
        if (type.isOutgoing() || type.isPresenceChange() || type.isAdded()) {
            return;
        }
        readReceiptRepository.saveReadReceipt(new ReadReceipt(localContactService.getBareJid(), messageUuid, stage,
                clockProvider.now(), null, null));
    }
}
