/*
 * A single shared DirectoryState instance that carries no data.
 */
package app.directory3

object None : DirectoryState()
