/*
 * An empty class with no fields; its instances carry no data.
 */
package app.io.provider;

public class Placeholder {
}
