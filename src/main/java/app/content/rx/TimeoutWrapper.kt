/*
 * Sealed base for DataValue and TimeoutValue, which hold and return one value.
 */
package app.content.rx

sealed class TimeoutWrapper<T>(private val value: T) {
    open fun getValue(): T {
        return value
    }
}
