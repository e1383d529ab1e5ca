/*
 * MessageWrapper for an alert response. The first constructor packs an invitation id and a
 * response choice into the wrapped Android Message's data bundle, and the second rewraps a
 * received Message. getMessageType tags the message with the send_alert_response id.
 */
package app.chat.muc;

import android.os.Message;

import app.handlers.MessageWrapper;
import com.syvario.uc.R;

public class AlertResponseMessage extends MessageWrapper {

    /**
     * ACCEPT and ACCEPT_AND_CALL both write "Accept" under "response", so only the
     * "info_param_name" value ("accept" or "acceptAndCall") tells them apart.
     */
    public AlertResponseMessage(String invitationId, AlertResponseType response) {
        message.getData().putString("id", invitationId);
        message.getData().putString("response", response.getName());
        message.getData().putString("info_param_name", response.getInfoParamName());
    }

    public AlertResponseMessage(Message message) {
        super(message);
    }

    @Override
    public int getMessageType() {
        return R.id.send_alert_response;
    }

    public enum AlertResponseType {
        ACCEPT("Accept", "accept"),
        DECLINE("Decline", "decline"),
        ACCEPT_AND_CALL("Accept", "acceptAndCall"),
        RESPONSE("Response", "responses");

        private final String name;
        private final String infoParamName;

        AlertResponseType(String name, String infoParamName) {
            this.name = name;
            this.infoParamName = infoParamName;
        }

        public String getInfoParamName() {
            return infoParamName;
        }

        public String getName() {
            return name;
        }
    }
}
