package app.dialpad;

import app.call.incoming2.SignalDispatcher;
import app.call.incoming2.SignalingCoreManager;
import app.chat.info.NavigationService;
import app.connectivity.VoiceStatusService;
import app.conversation.ConversationRepository;
import app.directory2.CallController;
import app.log.Logger2;
import app.ui.Analytics;

/**
 * Creates a new DialpadPresenter2 on every get() from nine injected providers; no instance is
 * kept.
 */
public final class ScreenFactory implements n1.a.c {
   public final r1.a.a<DialpadView> view;
   public final r1.a.a<CallController> callController;
   public final r1.a.a<SignalingCoreManager> signalingCoreManager;
   public final r1.a.a<SignalDispatcher> signalDispatcher;
   public final r1.a.a<VoiceStatusService> voiceStatusService;
   public final r1.a.a<Logger2> logger;
   public final r1.a.a<Analytics> analytics;
   public final r1.a.a<ConversationRepository> conversationRepository;
   public final r1.a.a<NavigationService> navigationService;

   public ScreenFactory(r1.a.a<DialpadView> view, r1.a.a<CallController> callController, r1.a.a<SignalingCoreManager> signalingCoreManager, r1.a.a<SignalDispatcher> signalDispatcher, r1.a.a<VoiceStatusService> voiceStatusService, r1.a.a<Logger2> logger, r1.a.a<Analytics> analytics, r1.a.a<ConversationRepository> conversationRepository, r1.a.a<NavigationService> navigationService) {
      this.view = view;
      this.callController = callController;
      this.signalingCoreManager = signalingCoreManager;
      this.signalDispatcher = signalDispatcher;
      this.voiceStatusService = voiceStatusService;
      this.logger = logger;
      this.analytics = analytics;
      this.conversationRepository = conversationRepository;
      this.navigationService = navigationService;
   }

   @Override
   public Object get() {
      // Arguments are passed in the exact order of the DialpadPresenter2 constructor: view, call
      // controller, signaling manager, signal dispatcher, voice status, logger, analytics,
      // conversations, navigation. Reordering same-typed entries would silently miswire.
      return new DialpadPresenter2(this.view.get(), this.callController.get(), this.signalingCoreManager.get(), this.signalDispatcher.get(), this.voiceStatusService.get(), this.logger.get(), this.analytics.get(), this.conversationRepository.get(), this.navigationService.get());
   }
}
