package app.conversation;

import android.content.res.Resources;
import android.net.Uri;

import com.syvario.uc.R;

import app.alerts.Alert;
import app.alerts.Conversation;
import app.roster.search.AvatarUriUtils;
import app.util.UriUtils;

import java.net.URI;

/**
 * Resolves colours and icon URIs for conversations.
 */
public class ConversationIconResolver {

    /**
     * Supplies the authority of resource URIs.
     */
    public final UriUtils resourceConfig;

    /**
     * Creates avatar URIs.
     */
    public final AvatarUriUtils uriFactory;

    /**
     * Used to look up colours.
     */
    public final Resources resources;

    public ConversationIconResolver(AvatarUriUtils uriFactory, Resources resources, UriUtils resourceConfig) {
        super();
        this.resourceConfig = resourceConfig;
        this.uriFactory = uriFactory;
        this.resources = resources;
    }

    /**
     * Type ordinal 1 is coloured only when isPatient is set; ordinals 2 to 4 take a colour from
     * the priority; every other type is coloured only when hasAck is set; otherwise it returns 0.
     */
    public int colorFor(Conversation.ConversationType type, boolean isPatient, Alert.Priority priority, boolean hasAck) {
        // Types with ordinals 2 to 4 take the colour of their priority
        switch (type.ordinal()) {
            case 1:
                if (isPatient) {
                    return resources.getColor(R.color.conversation_patient);
                }
                return 0;

            case 2:
            case 3:
            case 4:
                // Priority ordinal 2 maps to medium and 3 to high; every other ordinal, including
                // 0 and 1, falls back to low.
                switch (priority.ordinal()) {
                    case 2:
                        return resources.getColor(R.color.conversation_alert_med);
                    case 3:
                        return resources.getColor(R.color.conversation_alert_high);
                    default:
                        return resources.getColor(R.color.conversation_alert_low);
                }

            default:
                if (hasAck) {
                    return resources.getColor(R.color.red_500);
                }
                return 0;
        }
    }

    /**
     * Renders icon URI for the specified conversation parameters.
     * Alert types get a drawable for their priority, all others an avatar URI.
     *
     * @param type conversation type
     * @param priority the priority of the alert
     * @param name display name for use with avatar URI generator
     * @return URI for the specified arguments
     * @see app.alerts.Conversation.ConversationType
     */
    public URI iconUriFor(Conversation.ConversationType type, Alert.Priority priority, String name) {
        // Same ordinal grouping as colorFor; all other types fall through to the avatar URI built
        // from name.
        switch (type.ordinal()) {
            case 2:
            case 3:
            case 4:
                switch (priority.ordinal()) {
                    case 2:
                        return resourceUri(R.drawable.alert_medium);
                    case 3:
                        return resourceUri(R.drawable.alert_high);
                    default:
                        return resourceUri(R.drawable.alert_low);
                }
        }
        return uriFactory.getAvatarUri(name);
    }

    /**
     * Builds the URI of a drawable resource.
     *
     * @param resourceId  resource ID of drawable
     * @return absolute URI to the resource
     */
    public final URI resourceUri(int resourceId) {
        return URI.create(new Uri.Builder().scheme("android.resource").authority(resourceConfig.getPackageName())
                .path(String.valueOf(resourceId)).build().toString());
    }

}
