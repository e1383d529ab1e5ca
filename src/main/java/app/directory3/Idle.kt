/*
 * Data-free singleton, and unlike its neighbours it extends no DirectoryState base.
 */
package app.directory3

object Idle
