package app.coverage;

import app.contact.cache.ContactRepository;
import app.chat.info.NavigationService;
import app.directory2.CallController;
import app.event.EventBusWrapper;
import app.log.Logger2;
import app.bririnix.SelfCreatedAlertTimer;
import app.ui.common.FragmentDialogHelper;

/**
 * Builds a CoverageRequestHandler per get() call from ten providers.
 */
public final class CoverageRequestHandlerFactory implements n1.a.c {
   public final r1.a.a<CallController> callController;
   public final r1.a.a<CoverageRequestService> coverageRequestService;
   public final r1.a.a<SelfCreatedAlertTimer> selfCreatedAlertTimer;
   public final r1.a.a<ContactRepository> contactRepository;
   public final r1.a.a<PickerResources> pickerResources;
   public final r1.a.a<FragmentDialogHelper> fragmentDialogHelper;
   public final r1.a.a<NavigationService> navigationService;
   public final r1.a.a<EventBusWrapper> eventBus;
   public final r1.a.a<y1.c.a.t0> xmpp;
   public final r1.a.a<Logger2> logger;

   public CoverageRequestHandlerFactory(r1.a.a<CallController> callController, r1.a.a<CoverageRequestService> coverageRequestService, r1.a.a<SelfCreatedAlertTimer> selfCreatedAlertTimer, r1.a.a<ContactRepository> contactRepository, r1.a.a<PickerResources> pickerResources, r1.a.a<FragmentDialogHelper> fragmentDialogHelper, r1.a.a<NavigationService> navigationService, r1.a.a<EventBusWrapper> eventBus, r1.a.a<y1.c.a.t0> xmpp, r1.a.a<Logger2> logger) {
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
    * Static helper equivalent to the constructor, taking providers in the same order.
    */
   public static CoverageRequestHandlerFactory create(r1.a.a<CallController> callController, r1.a.a<CoverageRequestService> coverageRequestService, r1.a.a<SelfCreatedAlertTimer> selfCreatedAlertTimer, r1.a.a<ContactRepository> contactRepository, r1.a.a<PickerResources> pickerResources, r1.a.a<FragmentDialogHelper> fragmentDialogHelper, r1.a.a<NavigationService> navigationService, r1.a.a<EventBusWrapper> eventBus, r1.a.a<y1.c.a.t0> xmpp, r1.a.a<Logger2> logger) {
      return new CoverageRequestHandlerFactory(callController, coverageRequestService, selfCreatedAlertTimer, contactRepository, pickerResources, fragmentDialogHelper, navigationService, eventBus, xmpp, logger);
   }

   @Override
   public Object get() {
      // All ten dependencies are resolved on every call; scoping comes only from the providers
      // supplied.
      CallController controller = this.callController.get();
      CoverageRequestService requestService = this.coverageRequestService.get();
      SelfCreatedAlertTimer alertTimer = this.selfCreatedAlertTimer.get();
      ContactRepository contacts = this.contactRepository.get();
      PickerResources resources = this.pickerResources.get();
      FragmentDialogHelper dialogHelper = this.fragmentDialogHelper.get();
      NavigationService navigation = this.navigationService.get();
      EventBusWrapper bus = this.eventBus.get();
      y1.c.a.t0 xmppInstance = this.xmpp.get();
      Logger2 log = this.logger.get();
      // Order must match the CoverageRequestHandler constructor exactly; moving a same-typed
      // argument would compile but wire the wrong instance.
      return new CoverageRequestHandler(controller, requestService, alertTimer, contacts, resources, dialogHelper, navigation, bus, xmppInstance, log);
   }
}
