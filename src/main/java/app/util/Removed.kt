/*
 * A data class that carries a removed value as a ValueHolder.
 */
package app.util

data class Removed<T: Any?>(val removed: T) : ValueHolder<T>(removed)
