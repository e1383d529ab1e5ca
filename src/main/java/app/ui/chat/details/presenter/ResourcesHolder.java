/*
 * Turns a DeliveryStatus into its localized heading by looking up a string resource through the
 * held Android Resources.
 */
package app.ui.chat.details.presenter;

import android.content.res.Resources;

import app.delivery.DeliveryStatus;

import com.syvario.uc.R;

public class ResourcesHolder {
    public final Resources resources;

    public ResourcesHolder(Resources resources) {
        this.resources = resources;
    }

    /** The heading for the receivers in the given delivery status. */
    public String deliveryStatus(DeliveryStatus status) {
        // PENDING, DELIVERED and READ each get their own string, and any other value falls through
        // to the acknowledged text. A null status throws NullPointerException from the enum
        // switch.
        switch (status) {
            case PENDING:
                return resources.getString(R.string.chat_details_pending);
            case DELIVERED:
                return resources.getString(R.string.chat_status_delivered);
            case READ:
                return resources.getString(R.string.chat_status_read);
            default:
                return resources.getString(R.string.chat_status_acknowledged);
        }
    }
}
