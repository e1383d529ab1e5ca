/*
 * Dagger factory returning the MainMenuFragment that MainMenuFragmentHolder's getAboutActivity
 * supplies, read again on each get call.
 */
package app.mainmenu;

import java.util.Objects;

import dagger.internal.Factory;

public final class ModuleDependencyProvider implements Factory {
    public final MainMenuFragmentHolder dependency;

    public ModuleDependencyProvider(MainMenuFragmentHolder mainMenuFragmentHolder) {
        this.dependency = mainMenuFragmentHolder;
    }

    @Override
    public Object get() {
        MainMenuFragment mainMenuFragment = this.dependency.getAboutActivity();
        // A null result throws NullPointerException instead of reaching the injection site.
        Objects.requireNonNull(mainMenuFragment, "Cannot return null from a non-@Nullable @Provides method");
        return mainMenuFragment;
    }
}
