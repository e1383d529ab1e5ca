/*
 * Produces a DialpadPresenter2 from nine providers covering the dialpad view, call control,
 * signaling, signal dispatch, voice status, logging, analytics, conversations and navigation. Each
 * get() resolves every provider once and builds a new presenter. PresenterProvider in this package
 * then passes such a presenter through after its null checks.
 */
package app.dialpad;

import app.call.incoming2.SignalDispatcher;
import app.call.incoming2.SignalingCoreManager;
import app.chat.info.NavigationService;
import app.connectivity.VoiceStatusService;
import app.conversation.ConversationRepository;
import app.directory2.CallController;
import app.log.Logger2;
import app.ui.Analytics;

public final class ScreenFactory implements dagger.internal.Factory {
   public final javax.inject.Provider<DialpadView> view;
   public final javax.inject.Provider<CallController> callController;
   public final javax.inject.Provider<SignalingCoreManager> signalingCoreManager;
   public final javax.inject.Provider<SignalDispatcher> signalDispatcher;
   public final javax.inject.Provider<VoiceStatusService> voiceStatusService;
   public final javax.inject.Provider<Logger2> logger;
   public final javax.inject.Provider<Analytics> analytics;
   public final javax.inject.Provider<ConversationRepository> conversationRepository;
   /**
    * This field is declared as a NavigationService provider, but the presenter takes a
    * ChatNavigator, so get() casts the value.
    */
   public final javax.inject.Provider<NavigationService> navigationService;

   public ScreenFactory(javax.inject.Provider<DialpadView> view, javax.inject.Provider<CallController> callController, javax.inject.Provider<SignalingCoreManager> signalingCoreManager, javax.inject.Provider<SignalDispatcher> signalDispatcher, javax.inject.Provider<VoiceStatusService> voiceStatusService, javax.inject.Provider<Logger2> logger, javax.inject.Provider<Analytics> analytics, javax.inject.Provider<ConversationRepository> conversationRepository, javax.inject.Provider<NavigationService> navigationService) {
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
      // The cast throws ClassCastException at run time if the supplied navigation object is not a
      // ChatNavigator. The other eight arguments pass straight through in constructor order.
      return new DialpadPresenter2(this.view.get(), this.callController.get(), this.signalingCoreManager.get(), this.signalDispatcher.get(), this.voiceStatusService.get(), this.logger.get(), this.analytics.get(), this.conversationRepository.get(), (app.chat.info.ChatNavigator) this.navigationService.get());
   }
}
