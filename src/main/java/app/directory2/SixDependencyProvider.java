package app.directory2;

import app.chat.ChatInfoListBuilder;
import app.directory.DirectorySearchHints;
import app.directory.roster.model.ChatThreadSource;
import app.directory.roster.model.DirectoryItemMapper;
import app.directory.subheader.SubheaderStateStore;
import app.directory3.DirectoryStrings;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new SearchResultsBuilder2 on every call, resolving all six providers each time.
 */
public final class SixDependencyProvider implements c {
    public final a<DirectoryItemMapper> firstProvider;
    public final a<ChatThreadSource> secondProvider;
    public final a<DirectorySearchHints> thirdProvider;
    public final a<DirectoryStrings> fourthProvider;
    public final a<SubheaderStateStore> fifthProvider;
    public final a<ChatInfoListBuilder> sixthProvider;

    public SixDependencyProvider(a<DirectoryItemMapper> firstProvider, a<ChatThreadSource> secondProvider, a<DirectorySearchHints> thirdProvider, a<DirectoryStrings> fourthProvider, a<SubheaderStateStore> fifthProvider, a<ChatInfoListBuilder> sixthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    @Override
    public Object get() {
        // Order is mapper, thread source, hints, strings, subheader store, list builder;
        // reordering breaks the constructor match.
        return new SearchResultsBuilder2(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get());
    }
}
