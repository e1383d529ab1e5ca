package app.directory2;

import app.chat.info.ChatNavigator;
import app.directory.roster.model.PatientOrStaffConverter;
import app.chat.visible.LastVisibleConversationHolder;
import app.ui.Analytics;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new DirectoryNavigator each call. The field names do not match their types, so go by
 * the type parameters, not the names.
 */
public final class FiveDependencyProvider implements c {
    public final a<PatientOrStaffConverter> stateProvider;
    public final a<LastVisibleConversationHolder> sessionProvider;
    public final a<k1.m.b.p> clockProvider;
    public final a<ChatNavigator> settingsProvider;
    public final a<Analytics> storageProvider;

    public FiveDependencyProvider(a<PatientOrStaffConverter> stateProvider, a<LastVisibleConversationHolder> sessionProvider, a<k1.m.b.p> clockProvider, a<ChatNavigator> settingsProvider, a<Analytics> storageProvider) {
        this.stateProvider = stateProvider;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the DirectoryNavigator constructor.
        return new DirectoryNavigator(this.stateProvider.get(), this.sessionProvider.get(), this.clockProvider.get(), this.settingsProvider.get(), this.storageProvider.get());
    }
}
