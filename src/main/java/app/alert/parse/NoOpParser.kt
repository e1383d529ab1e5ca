/*
 * Declares an empty class with no members, state or methods.
 */
package app.alert.parse

class NoOpParser {
}
