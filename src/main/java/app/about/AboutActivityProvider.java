/*
 * Supplies the AboutActivity held by an AboutActivityHolder as a Dagger Factory. Each get() asks
 * the holder again and throws NullPointerException instead of returning null.
 */
package app.about;

import com.syvario.uc.help.AboutActivity;

import java.util.Objects;

import dagger.internal.Factory;

public final class AboutActivityProvider implements Factory {
  public final AboutActivityHolder module;

  public AboutActivityProvider(AboutActivityHolder module) {
    this.module = module;
  }

  @Override
  public Object get() {
    AboutActivity activity = module.getAboutActivity();
    Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
