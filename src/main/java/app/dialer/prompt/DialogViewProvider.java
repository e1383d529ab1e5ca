/*
 * Dagger factory with no inputs that returns a new PromptDialogFactory per get(). SingletonHolder
 * keeps one shared instance of the factory itself.
 */
package app.dialer.prompt;

import dagger.internal.Factory;

public final class DialogViewProvider implements Factory {

    public static final class SingletonHolder {
        public static final DialogViewProvider INSTANCE = new DialogViewProvider();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new PromptDialogFactory();
    }
}
