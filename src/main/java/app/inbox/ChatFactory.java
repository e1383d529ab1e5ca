/*
 * Builds a new MissedCallsFilter on each get() from a MissedDeclinedCallsList and a
 * DirectoryStrings, asking both providers at call time rather than at construction.
 * MainScreenFactory's handlerProvider carries this MissedCallsFilter type into InboxPresenter.
 */
package app.inbox;

import app.directory3.DirectoryStrings;
import app.conversation.list.MissedDeclinedCallsList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatFactory implements Factory<MissedCallsFilter> {
    public final Provider<MissedDeclinedCallsList> stateProvider;
    public final Provider<DirectoryStrings> settingsProvider;

    public ChatFactory(Provider<MissedDeclinedCallsList> stateProvider, Provider<DirectoryStrings> settingsProvider) {
        this.stateProvider = stateProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public MissedCallsFilter get() {
        return new MissedCallsFilter(this.stateProvider.get(), this.settingsProvider.get());
    }
}
