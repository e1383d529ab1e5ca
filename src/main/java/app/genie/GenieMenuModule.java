/*
 * Carries the GenieView handed in, which ProvidePresenterFactory returns as the view.
 */
package app.genie;

public class GenieMenuModule {
    public final GenieView presenter;

    public GenieMenuModule(GenieView genieMenuCallback) {
        this.presenter = genieMenuCallback;
    }
}
