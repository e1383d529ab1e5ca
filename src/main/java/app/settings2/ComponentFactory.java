/*
 * Dagger factory building a SettingsAdapter from the header, label, switch and separator row
 * binders, calling all four providers on each get and returning a new adapter.
 */
package app.settings2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComponentFactory implements Factory {
    public final Provider<HeaderBinder> headerBinderProvider;
    public final Provider<FooterBinder> footerBinderProvider;
    public final Provider<PresenterBinder> presenterBinderProvider;
    public final Provider<ViewBinder> viewBinderProvider;

    public ComponentFactory(Provider<HeaderBinder> headerBinderProvider, Provider<ViewBinder> viewBinderProvider, Provider<PresenterBinder> presenterBinderProvider, Provider<FooterBinder> footerBinderProvider) {
        this.headerBinderProvider = headerBinderProvider;
        this.viewBinderProvider = viewBinderProvider;
        this.presenterBinderProvider = presenterBinderProvider;
        this.footerBinderProvider = footerBinderProvider;
    }

    @Override
    public Object get() {
        // The arguments go in the order header, view, presenter, footer, matching the constructor
        // parameters rather than the order the fields are declared in.
        return new SettingsAdapter(this.headerBinderProvider.get(), this.viewBinderProvider.get(), this.presenterBinderProvider.get(), this.footerBinderProvider.get());
    }
}
