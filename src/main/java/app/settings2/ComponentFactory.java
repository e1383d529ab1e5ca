package app.settings2;

import n1.a.c;
import r1.a.a;

/**
 * Constructor order puts the view binder second, but get() passes the footer binder last to match
 * SettingsAdapter's parameters.
 */
public final class ComponentFactory implements c {
    public final a<HeaderBinder> headerBinderProvider;
    public final a<FooterBinder> footerBinderProvider;
    public final a<PresenterBinder> presenterBinderProvider;
    public final a<ViewBinder> viewBinderProvider;

    public ComponentFactory(a<HeaderBinder> headerBinderProvider, a<ViewBinder> viewBinderProvider, a<PresenterBinder> presenterBinderProvider, a<FooterBinder> footerBinderProvider) {
        this.headerBinderProvider = headerBinderProvider;
        this.viewBinderProvider = viewBinderProvider;
        this.presenterBinderProvider = presenterBinderProvider;
        this.footerBinderProvider = footerBinderProvider;
    }

    @Override
    public Object get() {
        // Every call resolves all four binders fresh and builds a new adapter.
        return new SettingsAdapter(this.headerBinderProvider.get(), this.viewBinderProvider.get(), this.presenterBinderProvider.get(), this.footerBinderProvider.get());
    }
}
