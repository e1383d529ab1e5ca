/*
 * An empty sealed class that declares no members.
 */
package app.directory3

sealed class EmptyBase
