package app.signaling.header;

/**
 * A label paired with its text.
 */
public class HeaderText {
    public String label;
    public String text;
}
