/*
 * Predicates for the directory multi-select screen, built on the manager's repository and current
 * conversation. Kind 0 ignores its input and asks matchesType with null. Kind 1 counts the current
 * conversation's participants and asks the repository whether that count is over its limit.
 */
package unnamed;

import app.alerts.Conversation;
import app.directory.ui.DirectoryMultiSelectManager;
import app.directory.ui.SelectionState;
import app.util.NullableUtilsKt;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;

/**
 * Kind 0 asks whether multi-select is on. Kind 1 asks whether the selection, added to the current
 * conversation's members, is over the participant limit.
 */
public final class MemberCountPredicate<T> implements Predicate {
    public final int kind;
    public final Object manager;

    public MemberCountPredicate(int kind, Object manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                DirectoryMultiSelectManager directoryMultiSelectManager = (DirectoryMultiSelectManager) this.manager;
                Conversation conversation = directoryMultiSelectManager.currentConversationService.conversation;
                Integer memberCount = null;
                boolean oneOnOne = false;
                // With no current conversation, coalesce turns the count into 0 and oneOnOne stays
                // false, so isOverLimit(0, false) is asked.
                if (conversation != null) {
                    oneOnOne = conversation.isOneOnOne();
                    // The participants are cast to ArrayList before size is read; any other list
                    // type would throw ClassCastException here.
                    memberCount = ((ArrayList) directoryMultiSelectManager.conversationRepository.getParticipants(conversation)).size();
                }
                return directoryMultiSelectManager.getRepository().isOverLimit(((Number) NullableUtilsKt.coalesce(memberCount, 0)).intValue(), oneOnOne);
            }
            throw null;
        }
        return ((DirectoryMultiSelectManager) this.manager).getRepository().matchesType(null);
    }
}
