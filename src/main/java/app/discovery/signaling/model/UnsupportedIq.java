/*
 * Receive-only IQ that wraps the ServicesTag built by ServicesParser. Asking it for child XML
 * always throws SendingReceivedPacketException.
 */
package app.discovery.signaling.model;

import com.syvario.uc.smack.SendingReceivedPacketException;

public class UnsupportedIq extends org.jivesoftware.smack.packet.IQ {
   public final ServicesTag stanza;

   public UnsupportedIq(ServicesTag stanza) {
      this.stanza = stanza;
   }

   @Override
   public String getChildElementXML() {
      throw new SendingReceivedPacketException();
   }
}
