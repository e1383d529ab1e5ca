/*
 * Rx function that passes RecentDurationType::valueOf to the setting's d call, then calls f with
 * MINUTES_5 on that result and returns it as a RecentDurationType.
 */
package app.settings;

import app.ui.recentduration.RecentDurationType;

import b.f.a.d;
import b.f.a.e;

import io.reactivex.rxjava3.functions.Function;

public final class TimeoutEnumMapper implements Function {
   public static final TimeoutEnumMapper INSTANCE = new TimeoutEnumMapper();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      return (RecentDurationType) setting.d((d<String, RecentDurationType>) RecentDurationType::valueOf)
            .f(RecentDurationType.MINUTES_5);
   }
}
