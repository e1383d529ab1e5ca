/*
 * Holds a key, a timestamp and a presence mode that is parsed from its name, with equality based
 * on the value of all three.
 */
package app.engage.query;

import java.util.Objects;

public class SyncRecord {

  public final String key;
  public final long timestamp;
  public org.jivesoftware.smack.packet.Presence.Mode level;

  public SyncRecord(String level, String key, long timestamp) {
    this.key = key;
    this.timestamp = timestamp;
    try {
      // valueOf needs the exact constant name. A null name or any unknown name, "Away" for
      // example, throws, and the catch replaces it with available.
      this.level = org.jivesoftware.smack.packet.Presence.Mode.valueOf(level);
    } catch (Exception e) {
      // Unknown level names fall back to "available".
      this.level = org.jivesoftware.smack.packet.Presence.Mode.available;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    SyncRecord that = (SyncRecord) obj;
    // equals compares the same three fields that hashCode hashes, which keeps the two methods
    // consistent.
    return timestamp == that.timestamp &&
        Objects.equals(key, that.key) &&
        level == that.level;
  }

  @Override
  public int hashCode() {
    return Objects.hash(key, timestamp, level);
  }
}
