package y1.c.a.b1;

/**
 * Stand-in for the vendored Smack fork's SAML endpoints of a connection (R8 name
 * {@code y1.c.a.b1.a}), kept on the connection configuration ({@code y1.c.a.u.A}): the login URL
 * ({@link #a}) and logout URL ({@link #b}) that a single sign-on uses for the server. Empty until
 * set, as for a server without single sign-on.
 */
public class a {
    /** The SAML login URL. */
    public String a = "";

    /** The SAML logout URL. */
    public String b = "";
}
