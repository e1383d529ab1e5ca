package app.signaling.header;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A label paired with its text: the signal's timestamp and its session id.
 */
public class HeaderText {
    public String label;
    public String text;

    /** The JSON fields of the dynamic header: "timestamp" and "sessionId". */
    public Map<String, String> getKeyValuePair() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("timestamp", label);
        map.put("sessionId", text);
        return map;
    }
}
