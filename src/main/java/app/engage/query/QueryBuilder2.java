package app.engage.query;

import java.util.Map;

/**
 * Settings query whose child element lists the given preferences, with an optional version attribute.
 */
public class QueryBuilder2 extends y1.c.a.x0.g {
  public final Map<String, String> preferences;
  public final String version;

  public QueryBuilder2(Map<String, String> preferences, String version) {
    super();
    this.preferences = preferences;
    this.version = version;
  }

  /**
   * Builds the query text; the preferences map must be non-null, and a null version just omits
   * that attribute.
   */
  @Override
  public String i() {
    y1.c.a.e1.q builder = new y1.c.a.e1.q();
    builder.g("query");
    builder.j("http://vendor.example/ns/1.0");
    builder.b("type", "settings");
    if (version != null) {
      builder.b("version", version);
    }
    // With no preferences the query element is closed as empty, and no preferences child is
    // written.
    if (preferences.isEmpty()) {
      builder.d();
    } else {
      builder.i();
      builder.g("preferences");
      builder.i();
      // Entries are written in the map's own iteration order; a sorted map gives a stable output.
      for (Map.Entry<String, String> entry : preferences.entrySet()) {
        builder.e(entry.getKey(), entry.getValue());
      }
      // Closing tags must come innermost first: preferences before query.
      builder.c("preferences");
      builder.c("query");
    }
    return builder.toString();
  }
}
