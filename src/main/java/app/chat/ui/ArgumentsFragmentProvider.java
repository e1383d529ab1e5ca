/*
 * Builds a new ConversationFragment on each invoke(). It packs the ChatActivity's conversation id,
 * message UUID, read-only flag and opening time into one ChatFragmentArguments parcelable, stored
 * under the key "args".
 */
package app.chat.ui;

import android.os.Bundle;
import android.os.ParcelUuid;

import androidx.fragment.app.Fragment;

import app.alerts.Conversation;
import com.syvario.uc.ui.chat.ChatActivity;

import java.util.Date;

public final class ArgumentsFragmentProvider implements kotlin.jvm.functions.Function0<Fragment> {
    public final ChatActivity activity;

    public ArgumentsFragmentProvider(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        ChatActivity activity = this.activity;
        String conversationId = activity.getConversationId();
        // Only conversationId and createdTime are null-checked below; uuid is passed on as
        // returned.
        ParcelUuid uuid = activity.getMessageUuid();
        // Read-only for a spying occupant or one that is no longer active.
        boolean readOnly = activity.getConversation().getRole() == Conversation.Role.SPY || !activity.getConversation().isActive();
        Date createdTime = activity.getOpenedAt();
        ConversationFragment.Companion companion = ConversationFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdTime, "createdTime");
        Fragment fragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("args", new ChatFragmentArguments(conversationId, uuid, readOnly, createdTime));
        fragment.setArguments(bundle);
        return fragment;
    }
}
