/*
 * Singleton DirectoryState with no fields, so every use refers to the same object.
 */
package app.directory3

object Refresh : DirectoryState()
