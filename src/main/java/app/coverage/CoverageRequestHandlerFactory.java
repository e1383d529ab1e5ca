/*
 * Wires a CoverageRequestHandler from ten injected providers: the call controller, the
 * CoverageRequestService, a self-created alert timer, contacts, picker resources, dialog and
 * navigation helpers, the event bus, an xmpp.reconnect.t0 instance and a logger. A static create
 * method builds the factory from the same ten arguments as the constructor. get() resolves every
 * provider in constructor order before building a new handler. No state is kept beyond the
 * provider references.
 */
package app.coverage;

import app.contact.cache.ContactRepository;
import app.chat.info.NavigationService;
import app.directory2.CallController;
import app.event.EventBusWrapper;
import app.log.Logger2;
import app.bririnix.SelfCreatedAlertTimer;
import app.ui.common.FragmentDialogHelper;

public final class CoverageRequestHandlerFactory implements dagger.internal.Factory {
   public final javax.inject.Provider<CallController> callController;
   /**
    * CoverageRequestServiceFactory in this package is one factory that yields this dependency, and
    * it needs its own xmpp, picker resources and logger providers.
    */
   public final javax.inject.Provider<CoverageRequestService> coverageRequestService;
   public final javax.inject.Provider<SelfCreatedAlertTimer> selfCreatedAlertTimer;
   public final javax.inject.Provider<ContactRepository> contactRepository;
   public final javax.inject.Provider<PickerResources> pickerResources;
   public final javax.inject.Provider<FragmentDialogHelper> fragmentDialogHelper;
   public final javax.inject.Provider<NavigationService> navigationService;
   public final javax.inject.Provider<EventBusWrapper> eventBus;
   /**
    * Holds a provider of the xmpp.reconnect.t0 type, whose value is handed to the handler
    * unchanged.
    */
   public final javax.inject.Provider<xmpp.reconnect.t0> xmpp;
   public final javax.inject.Provider<Logger2> logger;

   public CoverageRequestHandlerFactory(javax.inject.Provider<CallController> callController, javax.inject.Provider<CoverageRequestService> coverageRequestService, javax.inject.Provider<SelfCreatedAlertTimer> selfCreatedAlertTimer, javax.inject.Provider<ContactRepository> contactRepository, javax.inject.Provider<PickerResources> pickerResources, javax.inject.Provider<FragmentDialogHelper> fragmentDialogHelper, javax.inject.Provider<NavigationService> navigationService, javax.inject.Provider<EventBusWrapper> eventBus, javax.inject.Provider<xmpp.reconnect.t0> xmpp, javax.inject.Provider<Logger2> logger) {
      this.callController = callController;
      this.coverageRequestService = coverageRequestService;
      this.selfCreatedAlertTimer = selfCreatedAlertTimer;
      this.contactRepository = contactRepository;
      this.pickerResources = pickerResources;
      this.fragmentDialogHelper = fragmentDialogHelper;
      this.navigationService = navigationService;
      this.eventBus = eventBus;
      this.xmpp = xmpp;
      this.logger = logger;
   }

   /**
    * Equivalent to calling the constructor. The providers are stored, not resolved, so creating
    * the factory triggers no dependency creation.
    */
   public static CoverageRequestHandlerFactory create(javax.inject.Provider<CallController> callController, javax.inject.Provider<CoverageRequestService> coverageRequestService, javax.inject.Provider<SelfCreatedAlertTimer> selfCreatedAlertTimer, javax.inject.Provider<ContactRepository> contactRepository, javax.inject.Provider<PickerResources> pickerResources, javax.inject.Provider<FragmentDialogHelper> fragmentDialogHelper, javax.inject.Provider<NavigationService> navigationService, javax.inject.Provider<EventBusWrapper> eventBus, javax.inject.Provider<xmpp.reconnect.t0> xmpp, javax.inject.Provider<Logger2> logger) {
      return new CoverageRequestHandlerFactory(callController, coverageRequestService, selfCreatedAlertTimer, contactRepository, pickerResources, fragmentDialogHelper, navigationService, eventBus, xmpp, logger);
   }

   @Override
   public Object get() {
      // Each provider is resolved once per call, in constructor parameter order. An exception from
      // any provider aborts before the handler is built, and the providers after it are never
      // consulted.
      CallController controller = this.callController.get();
      CoverageRequestService requestService = this.coverageRequestService.get();
      SelfCreatedAlertTimer alertTimer = this.selfCreatedAlertTimer.get();
      ContactRepository contacts = this.contactRepository.get();
      PickerResources resources = this.pickerResources.get();
      FragmentDialogHelper dialogHelper = this.fragmentDialogHelper.get();
      NavigationService navigation = this.navigationService.get();
      EventBusWrapper bus = this.eventBus.get();
      xmpp.reconnect.t0 xmppInstance = this.xmpp.get();
      Logger2 log = this.logger.get();
      // The ten values reach CoverageRequestHandler positionally, so any reordering here must
      // match its constructor. Each call returns a distinct handler.
      return new CoverageRequestHandler(controller, requestService, alertTimer, contacts, resources, dialogHelper, navigation, bus, xmppInstance, log);
   }
}
