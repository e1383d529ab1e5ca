/*
 * Dagger factory that returns the MainMenuPresenterImpl from its provider as the presenter, after
 * requiring the MainMenuFragmentHolder module to be non-null.
 */
package app.mainmenu;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterProvider implements Factory {
    public final MainMenuFragmentHolder module;
    public final Provider<MainMenuPresenterImpl> presenterProvider;

    public PresenterProvider(MainMenuFragmentHolder mainMenuFragmentHolder, Provider<MainMenuPresenterImpl> presenterProvider) {
        this.module = mainMenuFragmentHolder;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        MainMenuFragmentHolder mainMenuFragmentHolder = this.module;
        MainMenuPresenterImpl mainMenuPresenterImpl = this.presenterProvider.get();
        // The presenter is fetched before this check, so its provider still runs even when a null
        // module then throws NullPointerException.
        Objects.requireNonNull(mainMenuFragmentHolder);
        return mainMenuPresenterImpl;
    }
}
