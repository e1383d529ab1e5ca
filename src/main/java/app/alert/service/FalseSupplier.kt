/*
 * Holds a function with no arguments that always returns false.
 */
package app.alert.service

private val FalseSupplier: () -> Boolean = { false }
