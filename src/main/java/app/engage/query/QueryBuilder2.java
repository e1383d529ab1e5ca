/*
 * Builds the IQ child element text from the preferences map and the optional version.
 * FontSizeQuery is one subclass, and it supplies a single font-size entry.
 */
package app.engage.query;

import java.util.Map;

/**
 * Settings query whose child element lists the given preferences, with an optional version attribute.
 */
public class QueryBuilder2 extends org.jivesoftware.smack.packet.IQ {
  public final Map<String, String> preferences;
  public final String version;

  public QueryBuilder2(Map<String, String> preferences, String version) {
    super();
    this.preferences = preferences;
    this.version = version;
  }

  @Override
  public String getChildElementXML() {
    y1.c.a.e1.q builder = new y1.c.a.e1.q();
    builder.halfOpenElement("query");
    builder.xmlnsAttribute("http://vendor.example/ns/1.0");
    builder.attribute("type", "settings");
    // A null version leaves the attribute out altogether.
    if (version != null) {
      builder.attribute("version", version);
    }
    // The preferences map must not be null. An empty map closes the query element at once.
    // Otherwise each entry is written inside a preferences element in the map's iteration order,
    // which is sorted by key when the map is a TreeMap.
    if (preferences.isEmpty()) {
      builder.closeEmptyElement();
    } else {
      builder.rightAngleBracket();
      builder.halfOpenElement("preferences");
      builder.rightAngleBracket();
      for (Map.Entry<String, String> entry : preferences.entrySet()) {
        builder.element(entry.getKey(), entry.getValue());
      }
      builder.closeElement("preferences");
      builder.closeElement("query");
    }
    return builder.toString();
  }
}
