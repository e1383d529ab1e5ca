/*
 * Wraps one added value; equality, hash and text depend only on that value.
 */
package app.util

class ItemAdded<T>(val added: T): ValueHolder<T>(added) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is ItemAdded<*>) {
            // Any ItemAdded matches, whatever its type argument, when the wrapped values are
            // equal.
            return added == other.added
        }
        return false
    }

    override fun hashCode(): Int {
        return added.hashCode()
    }

    override fun toString(): String {
        return "Added(added=$added)"
    }
}
