package app.directory3;

import app.directory.roster.model.ChatThreadSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds DirectoryFragmentFactory, not a pair, from the dialog arguments and chat thread source. A new
 * model is created per call, and HandlerFactory pulls one for each adapter it creates.
 */
public final class PairFactory implements Factory<DirectoryFragmentFactory> {
    public final Provider<DirectoryDialogArguments> directoryDialogArgumentsProvider;
    public final Provider<ChatThreadSource> chatThreadSourceProvider;

    public PairFactory(Provider<DirectoryDialogArguments> directoryDialogArgumentsProvider,
                           Provider<ChatThreadSource> chatThreadSourceProvider) {
        this.directoryDialogArgumentsProvider = directoryDialogArgumentsProvider;
        this.chatThreadSourceProvider = chatThreadSourceProvider;
    }

    @Override
    public DirectoryFragmentFactory get() {
        return new DirectoryFragmentFactory(directoryDialogArgumentsProvider.get(), chatThreadSourceProvider.get());
    }
}
