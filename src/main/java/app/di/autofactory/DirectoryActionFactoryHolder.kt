/*
 * Holds the view holder factory in a single field and has no behavior of its own.
 */
package app.di.autofactory

class DirectoryActionFactoryHolder(
    val directoryActionViewHolderFactory: DirectoryActionViewHolderFactory
)
