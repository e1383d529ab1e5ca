/*
 * Builds a CustomDayTimePickerPresenter from fifteen injected providers. They cover the dialog
 * view, date calculation, picker arguments, selection state, the time picker helper, the request
 * service, navigation, resources, the dialog helper, date parsing, the event bus, the application
 * holder, connection state, analytics and logging. Every get() resolves all fifteen in constructor
 * order and returns a new presenter. The factory itself holds only the provider references.
 */
package app.coverage;

import app.chat.info.ChatNavigator;
import app.connectivity.ConnectionStateSource;
import app.event.EventBusWrapper;
import app.log.Logger2;
import app.ui.Analytics;
import app.ui.common.FragmentDialogHelper;
import app.util.ApplicationHolder;
import app.util.DateParser;

public final class CustomDayTimePickerPresenterFactory implements dagger.internal.Factory {
   public final javax.inject.Provider<CoverageDialogView> coverageDialogView;
   public final javax.inject.Provider<CoverageDateCalculator> coverageDateCalculator;
   /**
    * When this is backed by CustomDayTimePickerArgumentsProvider, missing arguments throw from
    * get() below before the presenter is built.
    */
   public final javax.inject.Provider<CustomDayTimePickerArguments> customDayTimePickerArguments;
   /**
    * CoverageSelectionStateFactory yields a new state per call, so whether presenters share
    * selection state depends on how this provider is scoped.
    */
   public final javax.inject.Provider<CoverageSelectionState> coverageSelectionState;
   public final javax.inject.Provider<TimePickerHelper> timePickerHelper;
   public final javax.inject.Provider<CoverageRequestService> coverageRequestService;
   /**
    * Despite the name navigationService, this field supplies a ChatNavigator.
    */
   public final javax.inject.Provider<ChatNavigator> navigationService;
   public final javax.inject.Provider<PickerResources> pickerResources;
   public final javax.inject.Provider<FragmentDialogHelper> fragmentDialogHelper;
   public final javax.inject.Provider<DateParser> dateParser;
   public final javax.inject.Provider<EventBusWrapper> eventBus;
   /**
    * The field named tag holds the ApplicationHolder provider and feeds the twelfth constructor
    * argument.
    */
   public final javax.inject.Provider<ApplicationHolder> tag;
   public final javax.inject.Provider<ConnectionStateSource> connectionStateSource;
   public final javax.inject.Provider<Analytics> analytics;
   public final javax.inject.Provider<Logger2> logger2;

   public CustomDayTimePickerPresenterFactory(javax.inject.Provider<CoverageDialogView> coverageDialogView, javax.inject.Provider<CoverageDateCalculator> coverageDateCalculator, javax.inject.Provider<CustomDayTimePickerArguments> customDayTimePickerArguments, javax.inject.Provider<CoverageSelectionState> coverageSelectionState, javax.inject.Provider<TimePickerHelper> timePickerHelper, javax.inject.Provider<CoverageRequestService> coverageRequestService, javax.inject.Provider<ChatNavigator> navigationService, javax.inject.Provider<PickerResources> pickerResources, javax.inject.Provider<FragmentDialogHelper> fragmentDialogHelper, javax.inject.Provider<DateParser> dateParser, javax.inject.Provider<EventBusWrapper> eventBus, javax.inject.Provider<ApplicationHolder> tag, javax.inject.Provider<ConnectionStateSource> connectionStateSource, javax.inject.Provider<Analytics> analytics, javax.inject.Provider<Logger2> logger2) {
      this.coverageDialogView = coverageDialogView;
      this.coverageDateCalculator = coverageDateCalculator;
      this.customDayTimePickerArguments = customDayTimePickerArguments;
      this.coverageSelectionState = coverageSelectionState;
      this.timePickerHelper = timePickerHelper;
      this.coverageRequestService = coverageRequestService;
      this.navigationService = navigationService;
      this.pickerResources = pickerResources;
      this.fragmentDialogHelper = fragmentDialogHelper;
      this.dateParser = dateParser;
      this.eventBus = eventBus;
      this.tag = tag;
      this.connectionStateSource = connectionStateSource;
      this.analytics = analytics;
      this.logger2 = logger2;
   }

   @Override
   public Object get() {
      // The fifteen values are passed positionally, so their order must line up with the presenter
      // constructor. Each provider is asked exactly once per call.
      return new CustomDayTimePickerPresenter(this.coverageDialogView.get(), this.coverageDateCalculator.get(), this.customDayTimePickerArguments.get(), this.coverageSelectionState.get(), this.timePickerHelper.get(), this.coverageRequestService.get(), this.navigationService.get(), this.pickerResources.get(), this.fragmentDialogHelper.get(), this.dateParser.get(), this.eventBus.get(), this.tag.get(), this.connectionStateSource.get(), this.analytics.get(), this.logger2.get());
   }
}
