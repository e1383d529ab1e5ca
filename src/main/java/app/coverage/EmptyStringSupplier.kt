/*
 * Supplies an empty string as a fallback for missing contact names.
 */
package app.coverage

internal val EMPTY_STRING_SUPPLIER: () -> String = { "" }
