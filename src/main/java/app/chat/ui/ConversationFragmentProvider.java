/*
 * Creates a new ConversationInfoTabFragment on each invoke(), passing only the ChatActivity's
 * conversation id as a string argument.
 */
package app.chat.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.chat.info2.ConversationInfoTabFragment;
import com.syvario.uc.ui.chat.ChatActivity;

public final class ConversationFragmentProvider implements kotlin.jvm.functions.Function0<Fragment> {
    public final ChatActivity activity;

    public ConversationFragmentProvider(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        String conversationId = this.activity.getConversationId();
        // Fails fast on a null id before any fragment or Bundle is created, so a bad id never
        // yields a fragment without arguments.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Fragment fragment = new ConversationInfoTabFragment();
        Bundle bundle = new Bundle();
        // The key "conversation_id" must match what ConversationInfoTabFragment reads from its arguments.
        bundle.putString("conversation_id", conversationId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
