/*
 * An immutable pair of a string key and a string value, with no null checks.
 */
package app.engage.query;

public class KeyValue {
  public final String key;
  public final String value;

  public KeyValue(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
