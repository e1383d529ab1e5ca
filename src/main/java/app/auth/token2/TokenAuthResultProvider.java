/*
 * Parses a query element in the vcra:xmpp:token-auth:0 namespace into a TokenAuthResult. It keeps
 * the text of the token child and hands every other child element to ViewUtils.skipElement.
 */
package app.auth.token2;

import org.jivesoftware.smack.provider.IQProvider;

import org.jivesoftware.smack.packet.IQ;

import app.auth.token.Token;
import app.util2.ViewUtils;

import org.xmlpull.v1.XmlPullParser;

public class TokenAuthResultProvider implements IQProvider {
    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        // Event code 2 is XmlPullParser.START_TAG and 3 is END_TAG. require fails unless the
        // parser sits on this query start tag.
        parser.require(2, "vcra:xmpp:token-auth:0", "query");
        Token tokenTag = null;
        // With several token children the last one wins. With none, tokenTag stays null and
        // reaches the TokenAuthResult null check.
        while (parser.next() != 3) {
            if (parser.getEventType() == 2) {
                if ("token".equals(parser.getName())) {
                    tokenTag = new Token(parser.nextText());
                } else {
                    ViewUtils.skipElement(parser);
                }
            }
        }
        return new TokenAuthResult(tokenTag);
    }
}
