/*
 * Dagger provider that returns the GeniePresenterImpl its provider yields, unchanged, after
 * checking that neither the module nor that presenter is null.
 */
package app.genie;

import java.util.Objects;

import javax.inject.Provider;

public final class GenieMenuModule_ProvideModelFactory implements dagger.internal.Factory {
    public final GenieMenuModule module;
    public final Provider<GeniePresenterImpl> model;

    public GenieMenuModule_ProvideModelFactory(GenieMenuModule genieMenuModule, Provider<GeniePresenterImpl> modelProvider) {
        this.module = genieMenuModule;
        this.model = modelProvider;
    }

    @Override
    public Object get() {
        GenieMenuModule genieMenuModule = this.module;
        GeniePresenterImpl genieMenuPresenter = this.model.get();
        Objects.requireNonNull(genieMenuModule);
        // A null presenter throws NullPointerException with this message instead of being passed
        // on.
        Objects.requireNonNull(genieMenuPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return genieMenuPresenter;
    }
}
