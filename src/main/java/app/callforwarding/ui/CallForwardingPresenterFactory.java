package app.callforwarding.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new CallForwardingAdapter from five row makers. Those makers
 * produce the "forward to" header, option, "forward when" header, item and separator view holders.
 */
public final class CallForwardingPresenterFactory implements Factory<CallForwardingAdapter> {
    public final Provider<ForwardingModel> forwardingModelProvider;
    public final Provider<CallForwardingAutoFactory> autoFactoryProvider;
    public final Provider<ForwardingRules> forwardingRulesProvider;
    public final Provider<ForwardingAutoFactory> forwardingAutoFactoryProvider;
    public final Provider<ServiceHelper> serviceHelperProvider;

    public CallForwardingPresenterFactory(Provider<ForwardingModel> forwardingModelProvider,
                                          Provider<CallForwardingAutoFactory> autoFactoryProvider, Provider<ForwardingRules> forwardingRulesProvider,
                                          Provider<ForwardingAutoFactory> forwardingAutoFactoryProvider, Provider<ServiceHelper> serviceHelperProvider) {
        this.forwardingModelProvider = forwardingModelProvider;
        this.autoFactoryProvider = autoFactoryProvider;
        this.forwardingRulesProvider = forwardingRulesProvider;
        this.forwardingAutoFactoryProvider = forwardingAutoFactoryProvider;
        this.serviceHelperProvider = serviceHelperProvider;
    }

    @Override // javax.inject.Provider
    public CallForwardingAdapter get() {
        // The arguments are positional: ForwardingModel, CallForwardingAutoFactory,
        // ForwardingRules, ForwardingAutoFactory, ServiceHelper. Swapping two of them compiles
        // only where the types match, and then the adapter would build the wrong rows.
        return new CallForwardingAdapter(
                this.forwardingModelProvider.get(),
                this.autoFactoryProvider.get(),
                this.forwardingRulesProvider.get(),
                this.forwardingAutoFactoryProvider.get(),
                this.serviceHelperProvider.get()
        );
    }
}
