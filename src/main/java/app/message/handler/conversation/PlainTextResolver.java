/*
 * Returns a message's body unchanged; the result is null when Smack finds no body.
 */
package app.message.handler.conversation;

import app.engage.delivery.TextResolver;

import org.jivesoftware.smack.packet.Message;
public class PlainTextResolver implements TextResolver {

    public PlainTextResolver() {
    }

    @Override
    public String resolveText(Message message) {
        return message.getBody();
    }
}
