/*
 * Declares an empty class that has no members, arguments or behaviour.
 */
package app.di.autofactory.nested

class DirectoryActionPlaceholder
