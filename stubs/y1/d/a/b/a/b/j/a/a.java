/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.b.a.b.j.a;

/**
 * CandidateAttribute: a=candidate:{@code d} foundation, {@code e} component, {@code f} protocol,
 * {@code g} priority, {@code h} address, {@code i} port, {@code j} type, then any extra fields.
 */
public class a {
    public String d;
    public short e;
    public String f;
    public long g;
    public String h;
    public int i;
    public String j;
    public String rest = "";

    public static a parse(String value) {
        String[] p = value.trim().split("\\s+");
        a c = new a();
        c.d = p[0];
        c.e = Short.parseShort(p[1]);
        c.f = p[2];
        c.g = Long.parseLong(p[3]);
        c.h = p[4];
        c.i = Integer.parseInt(p[5]);
        // p[6] is "typ"
        c.j = p.length > 7 ? p[7] : null;
        StringBuilder rest = new StringBuilder();
        for (int k = 8; k < p.length; k++) rest.append(' ').append(p[k]);
        c.rest = rest.toString();
        return c;
    }

    @Override
    public String toString() {
        return "a=candidate:" + d + " " + e + " " + f + " " + g + " " + h + " " + i + " typ " + j + rest;
    }
}
