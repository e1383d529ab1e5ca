package app.coverage;

import app.chat.info.NavigationService;
import app.connectivity.ConnectionStateSource;
import app.event.EventBusWrapper;
import app.log.Logger2;
import app.ui.Analytics;
import app.ui.common.FragmentDialogHelper;
import app.util.ApplicationHolder;
import app.util.DateParser;

/**
 * Creates a CustomDayTimePickerPresenter per get() call from fifteen providers; the field named
 * tag supplies the ApplicationHolder.
 */
public final class CustomDayTimePickerPresenterFactory implements n1.a.c {
   public final r1.a.a<CoverageDialogView> coverageDialogView;
   public final r1.a.a<CoverageDateCalculator> coverageDateCalculator;
   public final r1.a.a<CustomDayTimePickerArguments> customDayTimePickerArguments;
   public final r1.a.a<CoverageSelectionState> coverageSelectionState;
   public final r1.a.a<TimePickerHelper> timePickerHelper;
   public final r1.a.a<CoverageRequestService> coverageRequestService;
   public final r1.a.a<NavigationService> navigationService;
   public final r1.a.a<PickerResources> pickerResources;
   public final r1.a.a<FragmentDialogHelper> fragmentDialogHelper;
   public final r1.a.a<DateParser> dateParser;
   public final r1.a.a<EventBusWrapper> eventBus;
   public final r1.a.a<ApplicationHolder> tag;
   public final r1.a.a<ConnectionStateSource> connectionStateSource;
   public final r1.a.a<Analytics> analytics;
   public final r1.a.a<Logger2> logger2;

   public CustomDayTimePickerPresenterFactory(r1.a.a<CoverageDialogView> coverageDialogView, r1.a.a<CoverageDateCalculator> coverageDateCalculator, r1.a.a<CustomDayTimePickerArguments> customDayTimePickerArguments, r1.a.a<CoverageSelectionState> coverageSelectionState, r1.a.a<TimePickerHelper> timePickerHelper, r1.a.a<CoverageRequestService> coverageRequestService, r1.a.a<NavigationService> navigationService, r1.a.a<PickerResources> pickerResources, r1.a.a<FragmentDialogHelper> fragmentDialogHelper, r1.a.a<DateParser> dateParser, r1.a.a<EventBusWrapper> eventBus, r1.a.a<ApplicationHolder> tag, r1.a.a<ConnectionStateSource> connectionStateSource, r1.a.a<Analytics> analytics, r1.a.a<Logger2> logger2) {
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
      // Arguments follow the presenter constructor order exactly; with fifteen positional
      // parameters, a mismatched position between same-typed providers would compile yet wire the
      // wrong instance.
      return new CustomDayTimePickerPresenter(this.coverageDialogView.get(), this.coverageDateCalculator.get(), this.customDayTimePickerArguments.get(), this.coverageSelectionState.get(), this.timePickerHelper.get(), this.coverageRequestService.get(), this.navigationService.get(), this.pickerResources.get(), this.fragmentDialogHelper.get(), this.dateParser.get(), this.eventBus.get(), this.tag.get(), this.connectionStateSource.get(), this.analytics.get(), this.logger2.get());
   }
}
