/*
 * Empty final class: no fields, methods or behavior are declared.
 */
package app.chat.info;

public final class EmptyStub {
}
