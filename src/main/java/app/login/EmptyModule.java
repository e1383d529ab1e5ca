/*
 * A class with no fields or methods, so its instances carry no state.
 */
package app.login;

public class EmptyModule {
}
