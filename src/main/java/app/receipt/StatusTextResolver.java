package app.receipt;

import android.content.res.Resources;

import com.syvario.uc.R;

/**
 * Maps every receipt state to a localized status string.
 */
public class StatusTextResolver implements StatusTextFormatter {
    public final Resources resources;

    public StatusTextResolver(final Resources resources) {
        this.resources = resources;
    }

    @Override
    public String format(final ReadReceiptState state) {
        String result;

        // A null state throws here, since a switch on a null enum fails.
        switch (state) {
            case FAILED:
                result = resources.getString(R.string.chat_status_failed);
                break;

            // Sending shows no text, so the status line stays blank until the first receipt
            // arrives.
            case SENDING:
                result = "";
                break;

            case SENT:
                result = resources.getString(R.string.chat_status_sent);
                break;

            case SENT_AGAIN:
                result = resources.getString(R.string.chat_status_resent);
                break;

            // Each PARTIAL state has its own "by some" text, separate from the full state.
            case PARTIAL_DELIVERED_TO:
                result = resources.getString(R.string.chat_status_delivered_to_some);
                break;

            case DELIVERED_TO:
                result = resources.getString(R.string.chat_status_delivered);
                break;
            case PARTIAL_READ:
                result = resources.getString(R.string.chat_status_read_by_some);
                break;
            case READ:
                result = resources.getString(R.string.chat_status_read);
                break;
            case PARTIAL_PLAYED:
                result = resources.getString(R.string.chat_status_played_by_some);
                break;
            case PLAYED:
                result = resources.getString(R.string.chat_status_played);
                break;
            case PARTIAL_ACKNOWLEDGED:
                result = resources.getString(R.string.chat_status_acknowledged_by_some);
                break;
            case ACKNOWLEDGED:
                result = resources.getString(R.string.chat_status_acknowledged);
                break;
            case PARTIAL_DELETED:
                result = resources.getString(R.string.chat_status_deleted_by_some);
                break;
            case DELETED:
                result = resources.getString(R.string.chat_status_deleted);
                break;
            // Plain DELIVERED and any state not listed share the delivered text, the same one
            // DELIVERED_TO uses, so a new enum value falls back to it without an error.
            case DELIVERED:
            default:
                result = resources.getString(R.string.chat_status_delivered);
                break;
        }

        return result;
    }
}
