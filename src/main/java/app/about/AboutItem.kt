/*
 * One displayed row, holding its type, its display text and a sortIndex that AboutItemComparator
 * orders ascending.
 */
package app.about

data class AboutItem(val type: AboutItemType, val value: String, val sortIndex: Int)
