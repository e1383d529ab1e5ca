package app.coverage;

import app.log.Logger2;

/**
 * Builds a CoverageRequestService from the t0 provider, picker resources and logger on each call.
 */
public final class CoverageRequestServiceFactory implements n1.a.c {
   public final r1.a.a<y1.c.a.t0> xmpp;
   public final r1.a.a<PickerResources> pickerResources;
   public final r1.a.a<Logger2> logger;

   public CoverageRequestServiceFactory(r1.a.a<y1.c.a.t0> xmpp, r1.a.a<PickerResources> pickerResources, r1.a.a<Logger2> logger) {
      this.xmpp = xmpp;
      this.pickerResources = pickerResources;
      this.logger = logger;
   }

   @Override
   public Object get() {
      return new CoverageRequestService(this.xmpp.get(), this.pickerResources.get(), this.logger.get());
   }
}
