/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.b.a.b;

import org.mobicents.media.server.io.sdp.SdpException;

/** SessionDescriptionParser. */
public final class e {
    private e() {
    }

    /** parse(text): reads the session lines, then each m= section with its own lines. */
    public static d c(String text) throws SdpException {
        if (text == null || !text.trim().startsWith("v=")) throw new SdpException("Not an SDP: missing v= line");
        d session = new d();
        MediaDescriptionField media = null;
        for (String raw : text.split("\\r?\\n")) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            if (line.length() < 2 || line.charAt(1) != '=') throw new SdpException("Bad SDP line: " + line);
            String value = line.substring(2);
            try {
                if (line.startsWith("m=")) {
                    String[] p = value.split("\\s+", 4);
                    media = new MediaDescriptionField();
                    media.a = session;
                    media.b = p[0];
                    media.c = Integer.parseInt(p[1].split("/")[0]);
                    media.protocol = p.length > 2 ? p[2] : "";
                    media.formats = p.length > 3 ? p[3] : "";
                    session.m.put(media.b, media);
                } else if (line.startsWith("c=")) {
                    if (media == null) session.c = ConnectionField.parse(value, true);
                    else media.connection = ConnectionField.parse(value, false);
                } else if (line.startsWith("a=")) {
                    String name = value.contains(":") ? value.substring(0, value.indexOf(':')) : value;
                    String attr = value.contains(":") ? value.substring(value.indexOf(':') + 1) : "";
                    if (name.equals("ice-ufrag")) {
                        if (media == null) session.j = new y1.d.a.b.a.b.j.a.d(attr); else media.o = new y1.d.a.b.a.b.j.a.d(attr);
                    } else if (name.equals("ice-pwd")) {
                        if (media == null) session.i = new y1.d.a.b.a.b.j.a.c(attr); else media.n = new y1.d.a.b.a.b.j.a.c(attr);
                    } else if (name.equals("ice-lite") && media == null) {
                        session.h = new y1.d.a.b.a.b.j.a.b_2();
                    } else if (ConnectionModeAttribute.isMode(name)) {
                        if (media == null) session.g = new ConnectionModeAttribute(name); else media.h = new ConnectionModeAttribute(name);
                    } else if (media != null && name.equals("candidate")) {
                        media.p.add(y1.d.a.b.a.b.j.a.a.parse(attr));
                    } else if (media != null && name.equals("rtcp-mux")) {
                        media.j = new y1.d.a.b.a.b.k.a.b_2();
                    } else if (media != null && name.equals("ice-options")) {
                        media.k = attr;
                    } else if (media == null) {
                        session.lines.add(line);
                    } else {
                        media.lines.add(line);
                    }
                } else if (media == null) {
                    session.lines.add(line);
                } else {
                    media.lines.add(line);
                }
            } catch (RuntimeException ex) {
                throw new SdpException("Bad SDP line: " + line);
            }
        }
        return session;
    }
}
