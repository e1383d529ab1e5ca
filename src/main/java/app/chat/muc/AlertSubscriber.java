/*
 * Dispatches a message by using its recipient address as the alert id for AlertStatusSource. It
 * then hands a StatusMessageSender that holds the message to the lookup result.
 */
package app.chat.muc;

import app.conversation.MessageDispatcher;

public class AlertSubscriber implements MessageDispatcher {

    public final AlertStatusSource alertSource;

    public AlertSubscriber(AlertStatusSource alertSource) {
        this.alertSource = alertSource;
    }

    @Override
    public void dispatch(org.jivesoftware.smack.packet.Message alertStatus) {
        alertSource.observeAlert(alertStatus.getTo())
                .a(new StatusMessageSender(alertStatus));
    }
}
