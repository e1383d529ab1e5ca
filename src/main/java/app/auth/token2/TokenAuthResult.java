/*
 * Inbound IQ that holds a parsed Token, which ViewUtils null-checks at construction.
 */
package app.auth.token2;

import org.jivesoftware.smack.packet.IQ;

import app.auth.token.Token;
import app.util2.ViewUtils;

public class TokenAuthResult extends IQ {
    public final Token tokenTag;

    public TokenAuthResult(Token tokenTag) {
        ViewUtils.checkNotNull(tokenTag, "tokenTag must be non null.");
        this.tokenTag = tokenTag;
    }

    @Override
    public String getChildElementXML() {
        // Serialising this IQ always throws, so it can only stand for a received reply.
        throw new IllegalStateException("Cannot send a received IQ");
    }
}
