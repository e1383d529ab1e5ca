/*
 * Hands out the FingerprintFragmentPresenter from its provider unchanged, after checking that both
 * the module context and that presenter are non-null.
 */
package app.fingerprint.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Objects;


public final class FingerprintFragmentProvider implements Factory {
    public final FingerprintModuleContext module;
    public final Provider<FingerprintFragmentPresenter> presenterProvider;

    public FingerprintFragmentProvider(FingerprintModuleContext moduleContext, Provider<FingerprintFragmentPresenter> presenterProvider) {
        this.module = moduleContext;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        FingerprintModuleContext moduleContext = this.module;
        // The presenter provider is invoked before the module check, so it runs even when the
        // module context is null.
        FingerprintFragmentPresenter fingerprintFragmentPresenter = this.presenterProvider.get();
        Objects.requireNonNull(moduleContext);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fingerprintFragmentPresenter, "fingerprintFragmentPresenter");
        return fingerprintFragmentPresenter;
    }
}
