/*
 * Singleton DirectoryResult with no data, so every use shares one instance.
 */
package app.directory3

object NoAction : DirectoryResult()
