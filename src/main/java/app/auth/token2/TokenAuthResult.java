package app.auth.token2;

import app.util2.ViewUtils;

/**
 * Parsed result holding the token tag; the constructor requires a non-null tag.
 */
public class TokenAuthResult extends y1.c.a.x0.g {
    public final TokenTag tokenTag;

    public TokenAuthResult(TokenTag tokenTag) {
        ViewUtils.checkNotNull(tokenTag, "tokenTag must be non null.");
        this.tokenTag = tokenTag;
    }

    /**
     * This IQ is only received, so serialising it always throws.
     */
    @Override
    public String i() {
        throw new IllegalStateException("Cannot send a received IQ");
    }
}
