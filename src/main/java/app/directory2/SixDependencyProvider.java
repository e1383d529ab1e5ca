/*
 * Dependency-injection factory for SearchResultsBuilder2, the results builder that
 * SeventeenDependencyProvider passes on to DirectoryRosterSearch. Each get() pulls an item mapper,
 * a chat-thread source, search hints, directory strings, the subheader state store and a chat-info
 * list builder from their providers, in that order, and builds a new instance.
 */
package app.directory2;

import app.chat.ChatInfoListBuilder;
import app.directory.DirectorySearchHints;
import app.directory.roster.model.ChatThreadSource;
import app.directory.roster.model.DirectoryItemMapper;
import app.directory.subheader.SubheaderStateStore;
import app.directory3.DirectoryStrings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SixDependencyProvider implements Factory {
    public final Provider<DirectoryItemMapper> firstProvider;
    public final Provider<ChatThreadSource> secondProvider;
    public final Provider<DirectorySearchHints> thirdProvider;
    public final Provider<DirectoryStrings> fourthProvider;
    public final Provider<SubheaderStateStore> fifthProvider;
    public final Provider<ChatInfoListBuilder> sixthProvider;

    public SixDependencyProvider(Provider<DirectoryItemMapper> firstProvider, Provider<ChatThreadSource> secondProvider, Provider<DirectorySearchHints> thirdProvider, Provider<DirectoryStrings> fourthProvider, Provider<SubheaderStateStore> fifthProvider, Provider<ChatInfoListBuilder> sixthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    @Override
    public Object get() {
        // Nothing is kept between calls, so each get() returns a new builder even when the
        // providers return the same objects.
        return new SearchResultsBuilder2(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get());
    }
}
