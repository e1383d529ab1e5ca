/*
 * Maps each ReadReceiptState to a localized status line using the Resources given at construction.
 * SENDING is the one state that returns an empty string instead of a resource lookup. Each other
 * listed state reads its own string resource.
 */
package app.receipt;

import android.content.res.Resources;

import com.syvario.uc.R;

public class StatusTextResolver implements StatusTextFormatter {
    public final Resources resources;

    public StatusTextResolver(final Resources resources) {
        this.resources = resources;
    }

    @Override
    public String format(final ReadReceiptState state) {
        String result;

        // A null state makes this enum switch throw NullPointerException before any case runs.
        switch (state) {
            case FAILED:
                result = resources.getString(R.string.chat_status_failed);
                break;

            case SENDING:
                // The caller gets an empty string here, not null, so it must treat empty text as
                // showing nothing.
                result = "";
                break;

            case SENT:
                result = resources.getString(R.string.chat_status_sent);
                break;

            case RESENT:
                result = resources.getString(R.string.chat_status_resent);
                break;

            case DELIVERED_TO_SOME:
                result = resources.getString(R.string.chat_status_delivered_to_some);
                break;

            case DELIVERED_TO_ALL:
                // Uses the same string as the default branch below, so the output cannot tell this
                // state from an unlisted one.
                result = resources.getString(R.string.chat_status_delivered);
                break;
            // The SOME and ALL variants map to separate strings, for example READ_BY_SOME to
            // chat_status_read_by_some and READ_BY_ALL to chat_status_read.
            case READ_BY_SOME:
                result = resources.getString(R.string.chat_status_read_by_some);
                break;
            case READ_BY_ALL:
                result = resources.getString(R.string.chat_status_read);
                break;
            case PLAYED_BY_SOME:
                result = resources.getString(R.string.chat_status_played_by_some);
                break;
            case PLAYED_BY_ALL:
                result = resources.getString(R.string.chat_status_played);
                break;
            case ACKNOWLEDGED_BY_SOME:
                result = resources.getString(R.string.chat_status_acknowledged_by_some);
                break;
            case ACKNOWLEDGED_BY_ALL:
                result = resources.getString(R.string.chat_status_acknowledged);
                break;
            case DELETED_BY_SOME:
                result = resources.getString(R.string.chat_status_deleted_by_some);
                break;
            case DELETED_BY_ALL:
                result = resources.getString(R.string.chat_status_deleted);
                break;
            // Any state not listed shares the delivered text, the same one DELIVERED_TO_ALL uses,
            // so a new enum value falls back to it without an error.
            default:
                result = resources.getString(R.string.chat_status_delivered);
                break;
        }

        return result;
    }
}
