package app.receipt;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * One receipt stage that a contact reached for a message: who (contactJid), which message
 * (messageUuid), which stage, when it happened (timestamp), and when it was received from or
 * sent to the server (null until then). Rows are stored through ReadReceiptRepository in the
 * read_receipt and message_recipient tables.
 */
public final class ReadReceipt {
    public final String contactJid;
    public final UUID messageUuid;
    public final ReceiptStage status;
    public final Date timestamp;
    public final Date receivedAt;
    public final Date sentAt;

    public ReadReceipt(String contactJid, UUID messageUuid, ReceiptStage status, Date timestamp,
            Date receivedAt, Date sentAt) {
        this.contactJid = contactJid;
        this.messageUuid = messageUuid;
        this.status = status;
        this.timestamp = timestamp;
        this.receivedAt = receivedAt;
        this.sentAt = sentAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReadReceipt)) {
            return false;
        }
        ReadReceipt other = (ReadReceipt) o;
        return Objects.equals(contactJid, other.contactJid)
                && Objects.equals(messageUuid, other.messageUuid)
                && status == other.status
                && Objects.equals(timestamp, other.timestamp)
                && Objects.equals(receivedAt, other.receivedAt)
                && Objects.equals(sentAt, other.sentAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contactJid, messageUuid, status, timestamp, receivedAt, sentAt);
    }

    @Override
    public String toString() {
        return "ReadReceipt(contactJid=" + contactJid + ", messageUuid=" + messageUuid
                + ", status=" + status + ", timestamp=" + timestamp + ", receivedAt=" + receivedAt
                + ", sentAt=" + sentAt + ")";
    }
}
