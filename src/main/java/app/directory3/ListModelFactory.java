/*
 * Builds a RosterItemMapper from five providers, a new mapper on each get();
 * DirectoryPresenterFactory takes the same type.
 */
package app.directory3;

import app.directory.patient.AgeTextFormatter;
import app.directory.ui.SelectionState;
import app.roster.search.AvatarUriUtils;
import app.util.UriUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListModelFactory implements Factory<RosterItemMapper> {
    public final Provider<DirectoryStrings> directoryStringsProvider;
    public final Provider<AvatarUriUtils> avatarUriUtilsProvider;
    public final Provider<SelectionState> selectionStateProvider;
    public final Provider<AgeTextFormatter> ageTextFormatterProvider;
    public final Provider<UriUtils> uriUtilsProvider;

    /**
     * This parameter order, with avatar utils first and selection state last, differs from the
     * field order and is the order get() passes to the mapper. The assignments below are checked
     * by type, so swapping two of them fails to compile.
     */
    public ListModelFactory(Provider<AvatarUriUtils> avatarUriUtilsProvider,
                                Provider<DirectoryStrings> directoryStringsProvider,
                                Provider<AgeTextFormatter> ageTextFormatterProvider,
                                Provider<UriUtils> uriUtilsProvider,
                                Provider<SelectionState> selectionStateProvider) {
        this.avatarUriUtilsProvider = avatarUriUtilsProvider;
        this.directoryStringsProvider = directoryStringsProvider;
        this.ageTextFormatterProvider = ageTextFormatterProvider;
        this.uriUtilsProvider = uriUtilsProvider;
        this.selectionStateProvider = selectionStateProvider;
    }

    @Override
    public RosterItemMapper get() {
        // Each provider is resolved once per call, left to right, so a failure in one skips the
        // rest.
        return new RosterItemMapper(avatarUriUtilsProvider.get(), directoryStringsProvider.get(),
                ageTextFormatterProvider.get(), uriUtilsProvider.get(), selectionStateProvider.get());
    }
}
