/*
 * Orders message rows by received date. Kind 0 sorts ascending, oldest first, and kind 1 sorts
 * descending by swapping the arguments. compareValues puts a null date before any non-null one, so
 * under kind 1 null dates come last.
 */
package unnamed;

import app.chat.data.ConversationMessageRepository;

import java.util.Comparator;

public final class RankComparator<T> implements Comparator<T> {
    public final int kind;

    public RankComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                return kotlin.comparisons.ComparisonsKt.compareValues(((ConversationMessageRepository.MessageRow) second).getReceivedDate(), ((ConversationMessageRepository.MessageRow) first).getReceivedDate());
            }
            throw null;
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(((ConversationMessageRepository.MessageRow) first).getReceivedDate(), ((ConversationMessageRepository.MessageRow) second).getReceivedDate());
    }
}
