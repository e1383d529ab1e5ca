/*
 * Declares a class with no members, constructor parameters or behavior.
 */
package app.search.extension.empty

class EmptyExtension
