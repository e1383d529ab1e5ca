package app.chat.ui.list

/**
 * A row of the chat list that the list orders by its key (a conversation row's received time);
 * unnamed.FieldComparator compares two rows by it.
 */
abstract class SortableRow(@JvmField val sortKey: Long)
