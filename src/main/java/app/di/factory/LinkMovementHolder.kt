/*
 * Declares an open class with no members or constructor parameters.
 */
package app.di.factory

open class LinkMovementHolder
