package app.util

/**
 * Type validation value holder.
 */
sealed class ValueHolder<T : Any?>(val value: T)
