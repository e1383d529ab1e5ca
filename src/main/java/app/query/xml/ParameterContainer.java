package app.query.xml;

import app.alert.parse.ConversationTypeParser;
import app.xmpp.parse.StringParser;

/**
 * Each field gets a new parser instance for every container.
 */
public class ParameterContainer {
    public final StringParser stringParameters = new StringParser();
    public final ConversationTypeParser secondaryParameters = new ConversationTypeParser();

}
