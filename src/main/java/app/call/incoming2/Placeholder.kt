/*
 * Declares an empty class with no members or behaviour.
 */
package app.call.incoming2

class Placeholder
