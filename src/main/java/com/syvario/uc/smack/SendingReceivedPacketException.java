package com.syvario.uc.smack;

/**
 * Thrown when a packet that is only ever received (a parsed IQ result) is asked to serialise
 * itself for sending.
 */
public class SendingReceivedPacketException extends UnsupportedOperationException {

    public SendingReceivedPacketException() {
        super("This packet is only received and cannot be sent");
    }
}
