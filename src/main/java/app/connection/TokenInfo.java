/*
 * Mutable token record whose fields start as null and 0 until something assigns them.
 */
package app.connection;

public class TokenInfo {
    public String token;
    public long createdAt;
    public long expiresAt;
}
