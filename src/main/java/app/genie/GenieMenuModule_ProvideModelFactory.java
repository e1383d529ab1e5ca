package app.genie;

import java.util.Objects;

import r1.a.a;

/**
 * Returns the injected presenter implementation, checking that neither module nor presenter is
 * null.
 */
public final class GenieMenuModule_ProvideModelFactory implements n1.a.c {
    public final GenieMenuModule module;
    public final a<GeniePresenterImpl> model;

    public GenieMenuModule_ProvideModelFactory(GenieMenuModule genieMenuModule, a<GeniePresenterImpl> modelProvider) {
        this.module = genieMenuModule;
        this.model = modelProvider;
    }

    @Override
    public Object get() {
        GenieMenuModule genieMenuModule = this.module;
        GeniePresenterImpl genieMenuPresenter = this.model.get();
        // The module is only checked, not used, to keep the usual provider contract.
        Objects.requireNonNull(genieMenuModule);
        Objects.requireNonNull(genieMenuPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return genieMenuPresenter;
    }
}
