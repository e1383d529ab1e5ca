/*
 * Final class declaring no fields, methods or constructors of its own.
 */
package app.chat.ui;

public final class EmptyModule2 {
}
