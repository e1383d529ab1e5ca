/*
 * Outgoing IQ whose child is an empty services element in the urn:xmpp:extdisco:2 namespace. Its
 * type attribute is written through TypeAttributeWriter before the element is closed.
 */
package app.discovery.signaling.model;

import y1.c.a.e1.q;

public class ServicesIq extends org.jivesoftware.smack.packet.IQ {
   public final b.f.a.e<String> type;

   public ServicesIq(b.f.a.e<String> type) {
      this.type = type;
   }

   @Override
   public String getChildElementXML() {
      q xml = new q();
      xml.halfOpenElement("services");
      xml.xmlnsAttribute("urn:xmpp:extdisco:2");
      this.type.a(new TypeAttributeWriter(xml));
      xml.closeEmptyElement();
      return xml.toString();
   }
}
