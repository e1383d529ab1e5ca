/*
 * Smack IQProvider that reads an extdisco services element from an XmlPullParser. parseIQ first
 * keeps the type attribute of services, then walks its children. Each service element's attributes
 * become one ServiceTag, and any other child is skipped through ViewUtils.skipElement. A bad
 * action, restricted, date or port value, or a null value for a field read through
 * optionalAttribute, aborts the whole parse with RuntimeException instead of dropping one service.
 * The tags end up inside an UnsupportedIq, which cannot be written back out.
 */
package app.discovery.signaling.model;

import org.jxmpp.util.XmppDateTime;

import org.jivesoftware.smack.provider.IQProvider;

import org.jivesoftware.smack.packet.IQ;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;

import app.util2.ViewUtils;

public class ServicesParser implements IQProvider {
   /**
    * Throws RuntimeException naming the attribute when value is null; otherwise it passes the
    * value to b.f.a.e.e. It is used for type, username, name, transport and password, so a null
    * value for any of these fails the parse.
    */
   public final b.f.a.e<String> optionalAttribute(String name, String value) {
      if (value == null) {
         throw new RuntimeException("Found xml attribute \"" + name + "\" with no value while parsing Service tag.");
      } else {
         return b.f.a.e.e(value);
      }
   }

   /**
    * Parses a services element into an UnsupportedIq that wraps a ServicesTag.
    */
   @Override
   public IQ parseIQ(XmlPullParser parser) throws Exception {
      // The parser must already sit on a services start tag in the urn:xmpp:extdisco:2 namespace;
      // otherwise require throws before anything is read.
      parser.require(XmlPullParser.START_TAG, "urn:xmpp:extdisco:2", "services");
      ArrayList<ServiceTag> services = new ArrayList<>();
      int attributeCount = parser.getAttributeCount();
      String servicesType = null;

      // Only the type attribute of services is kept, and if it repeats, the last occurrence wins.
      // servicesType stays null when type is absent.
      for(int i = 0; i < attributeCount; ++i) {
         String attributeName = parser.getAttributeName(i);
         String attributeValue = parser.getAttributeValue(i);
         if ("type".equals(attributeName)) {
            servicesType = (String)this.optionalAttribute(attributeName, attributeValue).f(null);
         }
      }

      // The first END_TAG returned here ends the parse, so it must be the one closing services.
      // Every child handled below therefore has to be consumed through its own end tag. Text
      // events are passed over.
      while(parser.next() != XmlPullParser.END_TAG) {
         if (parser.getEventType() == XmlPullParser.START_TAG) {
            if ("service".equals(parser.getName())) {
               parser.require(XmlPullParser.START_TAG, null, "service");
               // All the optional fields start from the same b.f.a.e.b_4 value through the chained
               // assignments. host and serviceType are plain strings that stay null when absent.
               b.f.a.e action = b.f.a.e.b_4;
               int serviceAttributeCount = parser.getAttributeCount();
               b.f.a.e date = action;
               b.f.a.e serviceName = date;
               b.f.a.e password = serviceName;
               b.f.a.e port = password;
               b.f.a.e username = port;
               String host = null;
               String serviceType = null;
               b.f.a.e restricted = username;
               b.f.a.e transport = restricted;

               // Attributes are read in document order, so a repeated attribute keeps its last
               // value. Unknown attribute names are ignored.
               for(int i = 0; i < serviceAttributeCount; ++i) {
                  String attributeName = parser.getAttributeName(i);
                  String attributeValue = parser.getAttributeValue(i);
                  switch(attributeName) {
                  // An unknown action value aborts the whole parse. Note that both "modify" and
                  // "modified" map to MODIFY.
                  case "action":
                     switch(attributeValue) {
                     case "delete":
                        action = b.f.a.e.e(IqAction.DELETE);
                        continue;
                     case "modify":
                     case "modified":
                        action = b.f.a.e.e(IqAction.MODIFY);
                        continue;
                     case "add":
                        action = b.f.a.e.e(IqAction.ADD);
                        continue;
                     default:
                        throw new RuntimeException("Unknown Action \"" + attributeValue + "\" found while parsing Service tag");
                     }
                  // Only the exact strings 0, false, 1 and true are accepted. For example, True or
                  // yes throws RuntimeException and aborts the parse.
                  case "restricted":
                     switch(attributeValue) {
                     case "0":
                     case "false":
                        restricted = b.f.a.e.e(Boolean.FALSE);
                        continue;
                     case "1":
                     case "true":
                        restricted = b.f.a.e.e(Boolean.TRUE);
                        continue;
                     default:
                        throw new RuntimeException("Unable to parse Restricted \"" + attributeValue + "\" while parsing Service tag.");
                     }
                  case "username":
                     username = this.optionalAttribute(attributeName, attributeValue);
                     break;
                  // expires and date fill the same slot through XmppDateTime.parseDate, so if both
                  // are present the later one wins. An unparsable value throws RuntimeException
                  // wrapping the ParseException.
                  case "expires":
                  case "date":
                     try {
                        date = b.f.a.e.e(XmppDateTime.parseDate(attributeValue));
                        break;
                     } catch (ParseException e) {
                        throw new RuntimeException("Unable to parse Date \"" + attributeValue + "\" while parsing Service tag", e);
                     }
                  // host and type are stored as given, with no null check, unlike the fields read
                  // through optionalAttribute.
                  case "host":
                     host = attributeValue;
                     break;
                  case "name":
                     serviceName = this.optionalAttribute(attributeName, attributeValue);
                     break;
                  // Integer.parseInt turns port="5000" into 5000, while port="abc" throws
                  // RuntimeException wrapping the NumberFormatException.
                  case "port":
                     try {
                        port = b.f.a.e.e(Integer.parseInt(attributeValue));
                        break;
                     } catch (NumberFormatException e) {
                        throw new RuntimeException("Unable to parse Port \"" + attributeValue + "\" while parsing Service tag.", e);
                     }
                  case "type":
                     serviceType = attributeValue;
                     break;
                  case "transport":
                     transport = this.optionalAttribute(attributeName, attributeValue);
                     break;
                  case "password":
                     password = this.optionalAttribute(attributeName, attributeValue);
                     break;
                  default:
                     break;
                  }
               }

               // Skip any child elements of the service tag
               while(parser.next() != XmlPullParser.END_TAG) {
                  // Nothing inside a service element is kept. Each nested start tag goes to
                  // ViewUtils.skipElement, and the loop stops at the next END_TAG seen at this
                  // level.
                  if (parser.getEventType() == XmlPullParser.START_TAG) {
                     ViewUtils.skipElement(parser);
                  }
               }

               // One ServiceTag is added per service element, in document order. Arguments go
               // positionally as host, type, action, date, name, password, port, restricted,
               // transport, username, and each b.f.a.e value passes through f(null).
               services.add(new ServiceTag(host, serviceType, (IqAction)action.f(null), (Date)date.f(null), (String)serviceName.f(null), (String)password.f(null), (Integer)port.f(null), (Boolean)restricted.f(null), (String)transport.f(null), (String)username.f(null)));
            } else {
               // Children of services other than service are skipped instead of rejected.
               ViewUtils.skipElement(parser);
            }
         }
      }

      // The list may be empty when services has no service children, and servicesType may be null.
      return new UnsupportedIq(new ServicesTag(servicesType, services));
   }
}
