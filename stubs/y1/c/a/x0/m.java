package y1.c.a.x0;

/**
 * Stand-in for the vendored Smack fork's text element (R8 name {@code y1.c.a.x0.m}); Smack 3.2.1
 * has no such class. An element without namespace that holds only text:
 * {@code <name>text</name>}.
 */
public class m extends k {

    public m(String elementName, String text) {
        super(elementName, null, text);
    }
}
