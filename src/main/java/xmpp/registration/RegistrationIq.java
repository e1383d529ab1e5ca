/*
 * Describes a device registration sent as a SET IQ. Callers fill the public fields, then
 * getChildElementXML writes them into one register element in a fixed order. Four elements,
 * wireless_strength, hardware_version, os_version and previous_wireless_strength, are written in
 * every case; the others appear only when their field is set, and the notifications elements
 * depend on notificationToken and sigNotification.
 */
package xmpp.registration;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Registration IQ; it goes to "registration." plus the given domain, so a domain "d1" gives
 * "registration.d1".
 */
public class RegistrationIq extends IQ {

  /**
   * Chooses the register element's namespace: true gives urn:xmpp:engage-registration:2, false the
   * http URI form.
   */
  public boolean useEngageNamespace;
  public  String number;
  public  String accessPoint;
  public  Integer wirelessStrength;
  public  String ipAddress;
  public  String uuid;
  public  String hardwareModel;
  public  String hardwareVersion;
  public  String osVersion;
  public  String applicationVersion;
  public  String previousAccessPoint;
  public  Integer previousWirelessStrength;
  public  String previousIpAddress;
  public boolean sigNotification;
  public String notificationToken;

  /**
   * The first argument is used only to build the recipient address; it is not stored in the uuid
   * field, which stays null, and the uuid element stays absent, until that field is set directly.
   */
  public RegistrationIq(String uuid, boolean useEngageNamespace) {
    setType(IQ.Type.SET);
    setTo("registration." + uuid);
    this.useEngageNamespace = useEngageNamespace;
  }

  @Override
  public String getChildElementXML() {
    StringBuilder stringBuilder = new StringBuilder();
    String namespace = this.useEngageNamespace ? "urn:xmpp:engage-registration:2" : "http://ext-inc.com/engage/1.0";

    // A null number is written as number="" and a set number is trimmed and escaped for XML
    // before writing.
    stringBuilder.append('<').append("register").append(' ').append("xmlns").append("=\"").append(namespace).append("\" ").append("number").append("=\"").append(
      (this.number == null) ? "" : StringUtils.escapeForXML(this.number.trim())).append("\"").append(">");

    // The access point is escaped for XML, so an access point named A&B is written as A&amp;B.
    if (this.accessPoint != null)
      stringBuilder.append('<').append("access_point").append('>')
              .append(StringUtils.escapeForXML(this.accessPoint))
              .append("</").append("access_point").append('>');

    // Written in every case, as the Integer's decimal text: -60 gives
    // <wireless_strength>-60</wireless_strength>.
    stringBuilder.append('<').append("wireless_strength").append('>').append(this.wirelessStrength).append("</").append("wireless_strength").append('>');

    if (this.ipAddress != null)
      stringBuilder.append('<').append("ip_address").append('>').append(this.ipAddress).append("</").append("ip_address").append('>');

    if (this.uuid != null)
      stringBuilder.append('<').append("uuid").append('>').append(this.uuid).append("</").append("uuid").append('>');

    // Model and version share one element, joined by a space: model "M1" and version "2.0" give
    // <hardware_version>M1 2.0</hardware_version>.
    stringBuilder.append('<').append("hardware_version").append('>').append(this.hardwareModel).append(" ").append(this.hardwareVersion).append("</").append("hardware_version").append('>');

    stringBuilder.append('<').append("os_version").append('>').append(this.osVersion).append("</").append("os_version").append('>');

    if (this.applicationVersion != null)
      stringBuilder.append('<').append("application_version").append('>').append(this.applicationVersion).append("</").append("application_version").append('>');
    if (this.previousAccessPoint != null)
      stringBuilder.append('<').append("previous_access_point").append('>')
              .append(StringUtils.escapeForXML(this.previousAccessPoint))
              .append("</").append("previous_access_point").append('>');

    // Written in every case, like wireless_strength above.
    stringBuilder.append('<').append("previous_wireless_strength").append('>').append(this.previousWirelessStrength).append("</").append("previous_wireless_strength").append('>');

    if (this.previousIpAddress != null)
      stringBuilder.append('<').append("previous_ip_address").append('>').append(this.previousIpAddress).append("</").append("previous_ip_address").append('>');


    // The FCM notifications element appears only when a token is set; the token is written as is,
    // not escaped for XML.
    if (this.notificationToken != null) {
      // A token "t1" gives <notifications token="t1" node="fcm"></notifications>, an element with
      // no content.
      stringBuilder.append("<").append("notifications").append(" ").append("token");
      stringBuilder.append("=").append("\"").append(this.notificationToken).append("\"").append(" ").append("node");
      stringBuilder.append("=").append("\"").append("fcm").append("\">");
      stringBuilder.append("</").append("notifications").append(">");
    }
    // This check does not depend on the token, so both notifications elements can appear: the fcm
    // one first, then the self-closing <notifications node="sig"/>.
    if (sigNotification) {
      stringBuilder.append("<").append("notifications").append(" ").append("node");
      stringBuilder.append("=").append("\"").append("sig").append("\"/>");
    }
    // Closes the register element opened at the start, so every element above is nested inside it.
    stringBuilder.append('<').append('/');
    stringBuilder.append("register").append('>');

    return stringBuilder.toString();
  }

}
