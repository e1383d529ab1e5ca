/*
 * Records a value's old and new versions; equality and hash use both, so two changes to the same
 * new value differ when their old values differ.
 */
package app.util

class ItemChanged<T>(val oldValue: T, val newValue: T): ValueHolder<T>(newValue) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is ItemChanged<*>) {
            return oldValue == other.oldValue && this.newValue == other.newValue
        }
        return false
    }

    override fun hashCode(): Int {
        // A null T hashes to 0 through Kotlin's null-safe hashCode, and the multiplier 31 combines
        // the two values.
        var result = oldValue.hashCode()
        result = 31 * result + newValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "Changed(old=$oldValue, new=$newValue)"
    }
}
