/*
 * Exposes the CoverageDefinitionFragment held in a DayTimePickerPresenter's view field as an
 * injectable value. If that field is still null when requested, it fails fast with a
 * NullPointerException.
 */
package app.coverage;

import java.util.Objects;

public final class CoverageDefinitionFragmentProvider implements dagger.internal.Factory {
   public final DayTimePickerPresenter presenter;

   public CoverageDefinitionFragmentProvider(DayTimePickerPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public Object get() {
      CoverageDefinitionFragment fragment = this.presenter.view;
      Objects.requireNonNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
      return fragment;
   }
}
