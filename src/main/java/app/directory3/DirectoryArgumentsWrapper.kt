/*
 * Wraps DirectoryArguments so DirectoryFragment can pass them when it builds its injected view
 * holder.
 */
package app.directory3

class DirectoryArgumentsWrapper(@JvmField val arguments: DirectoryArguments)
