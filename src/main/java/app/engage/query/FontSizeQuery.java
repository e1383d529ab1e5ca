package app.engage.query;

import java.util.TreeMap;

/**
 * Settings query that sets the font size of the given extension.
 */
public class FontSizeQuery extends QueryBuilder2 {

  /**
   * Sends one font-size preference, with no version attribute, for the extension with the given
   * id.
   */
  public FontSizeQuery(String extensionId, FontSize fontSize) {
    // A TreeMap keeps the written preference order fixed; fontSize must be non-null.
    super(new TreeMap<String, String>() {{
      put(FontSize.tag, fontSize.getValue());
    }}, null);
    setType(org.jivesoftware.smack.packet.IQ.Type.SET);
    setTo("extension." + extensionId);
  }
}
