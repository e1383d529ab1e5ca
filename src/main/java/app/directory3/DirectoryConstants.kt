/*
 * An empty class with no members and no state.
 */
package app.directory3

class DirectoryConstants
