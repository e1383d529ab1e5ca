/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.b.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * One m= section: {@code a} the session, {@code b} the media type, {@code c} the port,
 * {@code c()} its c= line, {@code h} its direction, {@code j} rtcp-mux, {@code k} ice-options,
 * {@code n}/{@code o} ICE password and ufrag, {@code p} the candidates. Other lines are kept as
 * they were.
 */
public class MediaDescriptionField {
    public d a;
    public String b;
    public int c;
    public String protocol;
    public String formats;
    public ConnectionModeAttribute h;
    public y1.d.a.b.a.b.k.a.b_2 j;
    public String k;
    public y1.d.a.b.a.b.j.a.c n;
    public y1.d.a.b.a.b.j.a.d o;
    public List<y1.d.a.b.a.b.j.a.a> p = new ArrayList<>();
    ConnectionField connection;
    final List<String> lines = new ArrayList<>();

    public ConnectionField c() {
        return connection;
    }

    public void a(y1.d.a.b.a.b.j.a.a candidate) {
        p.add(candidate);
    }

    void appendTo(StringBuilder sb) {
        sb.append("m=").append(b).append(' ').append(c).append(' ').append(protocol);
        if (formats != null && !formats.isEmpty()) sb.append(' ').append(formats);
        sb.append("\r\n");
        if (connection != null) sb.append(connection.line()).append("\r\n");
        for (String line : lines) sb.append(line).append("\r\n");
        if (o != null) sb.append(o).append("\r\n");
        if (n != null) sb.append(n).append("\r\n");
        if (k != null) sb.append("a=ice-options:").append(k).append("\r\n");
        for (y1.d.a.b.a.b.j.a.a candidate : p) sb.append(candidate).append("\r\n");
        if (j != null) sb.append(j).append("\r\n");
        if (h != null) sb.append(h).append("\r\n");
    }
}
