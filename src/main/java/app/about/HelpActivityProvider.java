/*
 * Supplies the HelpActivity held by a HelpActivityHolder as a Dagger Factory. Each get() asks the
 * holder again and throws NullPointerException instead of returning null.
 */
package app.about;

import com.syvario.uc.help.HelpActivity;

import java.util.Objects;

import dagger.internal.Factory;

public final class HelpActivityProvider implements Factory {
  public final HelpActivityHolder module;

  public HelpActivityProvider(HelpActivityHolder module) {
    this.module = module;
  }

  @Override
  public Object get() {
    HelpActivity activity = module.getHelpActivity();
    Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
