/*
 * Marks a wrapped value as a real upstream item rather than a timeout fallback.
 */
package app.content.rx

data class DataValue<T>(private val value: T) : TimeoutWrapper<T>(value) {
    override fun getValue(): T {
        return value
    }

    override fun toString(): String {
        return "Data(value=$value)"
    }
}
