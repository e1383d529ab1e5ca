/*
 * Singleton DirectoryState that carries no data and has no members.
 */
package app.directory3

object Collapse : DirectoryState()
