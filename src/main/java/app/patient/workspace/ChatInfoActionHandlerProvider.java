/*
 * Passes the ChatInfoActionHandler from its provider through unchanged, gated on a non-null
 * PatientDetailsArgsHolder and a non-null handler. The holder's contents are never read.
 */
package app.patient.workspace;

import app.chat.info2.ChatInfoActionHandler;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatInfoActionHandlerProvider implements Factory {
    public final PatientDetailsArgsHolder moduleHolder;
    public final Provider<ChatInfoActionHandler> actionHandlerProvider;

    public ChatInfoActionHandlerProvider(PatientDetailsArgsHolder patientDetailsArgsHolder, Provider<ChatInfoActionHandler> provider) {
        this.moduleHolder = patientDetailsArgsHolder;
        this.actionHandlerProvider = provider;
    }

    @Override
    public Object get() {
        PatientDetailsArgsHolder patientDetailsArgsHolder = this.moduleHolder;
        // Fetching happens before the holder test, so the handler provider is called even when the
        // holder is null.
        ChatInfoActionHandler chatInfoActionHandler = this.actionHandlerProvider.get();
        if (patientDetailsArgsHolder != null) {
            Intrinsics.checkNotNullParameter(chatInfoActionHandler, "chatInfoActionHandler");
            return chatInfoActionHandler;
        }
        // Throwing null raises a NullPointerException for a missing holder.
        throw null;
    }
}
