/*
 * Comparator that casts rows to SortableRow and orders them by sortKey through Kotlin
 * compareValues. That call places null keys before non-null ones and otherwise uses the keys'
 * natural ordering.
 */
package unnamed;

import java.util.Comparator;

import app.chat.ui.list.SortableRow;

// Modes 0 and 1 sort ascending, mode 2 descending.
public final class FieldComparator<T> implements Comparator<T> {
    public final int mode;

    public FieldComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(T first, T second) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                return kotlin.comparisons.ComparisonsKt.compareValues(((SortableRow) first).sortKey, ((SortableRow) second).sortKey);
            } else if (i == 2) {
                // Swapping the arguments reverses the order: with keys 2 and 5, compareValues(5,
                // 2) is positive, so the row with 5 sorts first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((SortableRow) second).sortKey, ((SortableRow) first).sortKey);
            } else {
                throw null;
            }
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(((SortableRow) first).sortKey, ((SortableRow) second).sortKey);
    }
}
