package app.fingerprint.di;

import java.util.Objects;

import r1.a.a;

public final class FingerprintFragmentProvider implements n1.a.c {
    public final FingerprintModuleContext module;
    public final a<FingerprintFragmentPresenter> presenterProvider;

    public FingerprintFragmentProvider(FingerprintModuleContext moduleContext, a<FingerprintFragmentPresenter> presenterProvider) {
        this.module = moduleContext;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        // The module is checked but not used; the presenter comes from the injected provider.
        FingerprintModuleContext moduleContext = this.module;
        FingerprintFragmentPresenter fingerprintFragmentPresenter = this.presenterProvider.get();
        Objects.requireNonNull(moduleContext);
        // Fails fast when the presenter provider yields null.
        t1.n.c.i.e(fingerprintFragmentPresenter, "fingerprintFragmentPresenter");
        return fingerprintFragmentPresenter;
    }
}
