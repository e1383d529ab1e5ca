/*
 * Dagger factory that exposes the view field of the MainMenuHeaderViewHolder module, read again on
 * each get call.
 */
package app.mainmenu.header;

import com.syvario.uc.mainMenu.header.MainMenuHeaderView;

import java.util.Objects;

import dagger.internal.Factory;

public final class MenuHeaderViewProvider implements Factory {
    public final MainMenuHeaderViewHolder module;

    public MenuHeaderViewProvider(MainMenuHeaderViewHolder mainMenuHeaderViewHolder) {
        this.module = mainMenuHeaderViewHolder;
    }

    @Override
    public Object get() {
        MainMenuHeaderView mainMenuHeaderView = this.module.view;
        // A view field that is still null throws NullPointerException instead of being injected.
        Objects.requireNonNull(mainMenuHeaderView, "Cannot return null from a non-@Nullable @Provides method");
        return mainMenuHeaderView;
    }
}
