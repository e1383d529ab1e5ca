/*
 * Creates a CoverageRequestService from an xmpp.reconnect.t0 instance, picker resources and a
 * logger, asking each provider on every get() call. PickerResourcesFactory in this package is one
 * source of the PickerResources it needs.
 */
package app.coverage;

import app.log.Logger2;

public final class CoverageRequestServiceFactory implements dagger.internal.Factory {
   public final javax.inject.Provider<xmpp.reconnect.t0> xmpp;
   public final javax.inject.Provider<PickerResources> pickerResources;
   public final javax.inject.Provider<Logger2> logger;

   public CoverageRequestServiceFactory(javax.inject.Provider<xmpp.reconnect.t0> xmpp, javax.inject.Provider<PickerResources> pickerResources, javax.inject.Provider<Logger2> logger) {
      this.xmpp = xmpp;
      this.pickerResources = pickerResources;
      this.logger = logger;
   }

   @Override
   public Object get() {
      return new CoverageRequestService(this.xmpp.get(), this.pickerResources.get(), this.logger.get());
   }
}
