/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.b.a.b;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SessionDescription: {@code c} the session c= line, {@code g} the session direction, {@code h}
 * ice-lite, {@code i}/{@code j} the session ICE password and ufrag, {@code m} the media sections by
 * type. toString() writes the SDP back.
 */
public class d {
    public ConnectionField c;
    public ConnectionModeAttribute g;
    public y1.d.a.b.a.b.j.a.b_2 h;
    public y1.d.a.b.a.b.j.a.c i;
    public y1.d.a.b.a.b.j.a.d j;
    public final Map<String, MediaDescriptionField> m = new LinkedHashMap<>();
    final List<String> lines = new ArrayList<>();

    /** The direction attribute of the media section {@code media}, added as sendrecv when it has none. */
    public ConnectionModeAttribute b(String media) {
        MediaDescriptionField field = m.get(media);
        if (field.h == null) field.h = new ConnectionModeAttribute("sendrecv");
        return field.h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line).append("\r\n");
            if (line.startsWith("s=") && c != null) sb.append(c.line()).append("\r\n");
        }
        if (h != null) sb.append(h).append("\r\n");
        if (j != null) sb.append(j).append("\r\n");
        if (i != null) sb.append(i).append("\r\n");
        if (g != null) sb.append(g).append("\r\n");
        for (MediaDescriptionField field : m.values()) field.appendTo(sb);
        return sb.toString();
    }
}
