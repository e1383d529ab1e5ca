/*
 * Dagger factory that returns the MainMenuHeaderPresenterImpl from its provider as the header
 * presenter, after checking that the MainMenuHeaderViewHolder module is non-null.
 */
package app.mainmenu.header;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuPresenterProvider implements Factory {
    public final MainMenuHeaderViewHolder module;
    public final Provider<MainMenuHeaderPresenterImpl> presenterProvider;

    public MenuPresenterProvider(MainMenuHeaderViewHolder mainMenuHeaderViewHolder, Provider<MainMenuHeaderPresenterImpl> presenterProvider) {
        this.module = mainMenuHeaderViewHolder;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        MainMenuHeaderViewHolder mainMenuHeaderViewHolder = this.module;
        MainMenuHeaderPresenterImpl mainMenuHeaderPresenterImpl = this.presenterProvider.get();
        // The presenter is fetched before this check, so its provider still runs even when a null
        // module then throws NullPointerException.
        Objects.requireNonNull(mainMenuHeaderViewHolder);
        return mainMenuHeaderPresenterImpl;
    }
}
