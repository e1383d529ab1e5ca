/*
 * Font sizes for the settings query; each one carries the value written under the font-size tag.
 */
package app.engage.query;

public enum FontSize {

  MEDIUM("medium"),
  LARGE("large");

  public static final String tag = "font-size";

  private final String value;

  FontSize(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
