/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.b.a.b;

/** A c= line: network type, address type and address ({@code d} in a media section, {@code g} at session level). */
public class ConnectionField {
    public String networkType;
    public String addressType;
    public String d;
    public String g;

    static ConnectionField parse(String value, boolean sessionLevel) {
        String[] p = value.trim().split("\\s+");
        ConnectionField c = new ConnectionField();
        c.networkType = p[0];
        c.addressType = p.length > 1 ? p[1] : "IP4";
        String address = p.length > 2 ? p[2] : "";
        if (sessionLevel) c.g = address; else c.d = address;
        return c;
    }

    String line() {
        return "c=" + networkType + " " + addressType + " " + (g != null ? g : d);
    }
}
