/*
 * Wraps one name string; two instances are equal when their names match.
 */
package app.alert2

data class ServiceName(val name: String) {
}
