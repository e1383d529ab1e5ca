package app.query.xml;

import app.alert.parse.ActionTypeParser;
import app.alert.parse.BooleanParser;
import app.alert.parse.ConversationTypeParser;
import app.xmpp.parse.DataParser;

/**
 * Each field gets a new parser instance for every store, so stores share no parsers.
 */
public class ParameterStore {
    public final DataParser dataParameters = new DataParser();
    public final BooleanParser arrayParameters = new BooleanParser();
    public final ConversationTypeParser fileParameters = new ConversationTypeParser();
    public final ActionTypeParser enumParameters = new ActionTypeParser();

    public static class ParameterOptions {
        /**
         * Null means the option was not set, which is different from false or zero.
         */
        public Boolean enabled = null;
        public Integer limit = null;
    }
}
