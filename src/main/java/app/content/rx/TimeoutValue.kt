/*
 * Marks a wrapped value as the fallback that is emitted when the source timed out.
 */
package app.content.rx

data class TimeoutValue<T>(private val value: T) : TimeoutWrapper<T>(value) {
    override fun getValue(): T {
        return value
    }

    override fun toString(): String {
        return "Timeout(value=$value)"
    }
}
