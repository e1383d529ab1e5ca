package app.directory.patient;

import android.content.res.Resources;

import com.syvario.uc.R;

import java.util.Objects;

import y1.f.a.e;
import y1.f.a.l;
import y1.f.a.q;

public class AgeTextFormatter {
   public final Resources resources;

   public AgeTextFormatter(Resources resources) {
      this.resources = resources;
   }

   public String formatAge(e birthDate) {
      // Today's date in the clock's zone
      y1.f.a.a clock = y1.f.a.a.b();
      q1.a.h.k.a.a0(clock, "clock");
      y1.f.a.d now = clock.a();
      q offset = ((y1.f.a.a.a_2) clock).b_4.H().a(now);
      // Shifts epoch seconds by the zone offset, then floor-divides by 86400 to get the local
      // epoch day.
      e today = e.f0(q1.a.h.k.a.v(now.b_4 + offset.c, 86400L));

      // Years, months and days between the birth date and today
      Objects.requireNonNull(birthDate);
      e endDate = e.S(today);
      // Month difference; a borrow below turns, say, 2 months and minus 5 days into 1 month plus
      // the real day count.
      long totalMonths = endDate.W() - birthDate.W();
      int days = endDate.d - birthDate.d;
      if (totalMonths > 0L && days < 0) {
         totalMonths -= 1L;
         e adjustedDate = birthDate.k0(totalMonths);
         days = (int) (endDate.M() - adjustedDate.M());
      } else if (totalMonths < 0L && days > 0) {
         totalMonths += 1L;
         days -= endDate.Z();
      }
      long years = totalMonths / 12L;
      int monthsOfYear = (int) (totalMonths % 12L);
      int wholeYears = q1.a.h.k.a.h0(years);
      l age;
      // All-zero parts reuse the shared zero instance instead of allocating.
      if ((wholeYears | monthsOfYear | days) == 0) {
         age = l.e;
      } else {
         age = new l(wholeYears, monthsOfYear, days);
      }

      int months = age.c;
      int ageYears = age.b;
      String text;
      if (ageYears >= 1) {
         Resources res = this.resources;
         text = res.getQuantityString(R.plurals.search_patient_date_of_birth_year, ageYears, new Object[]{ageYears});
      } else {
         y1.f.a.w.b_2 unit = y1.f.a.w.b_2.DAYS;
         Objects.requireNonNull(unit);
         int ageInDays = (int) birthDate.E(today, unit);
         // Under a year, months are shown only past 90 days and at least 3 whole months; a
         // 95-day-old with 3 months shows "3 months", younger shows days.
         if (ageInDays > 90 && months >= 3) {
            text = this.resources.getString(R.string.search_patient_date_of_birth_months, new Object[]{months});
         } else {
            Resources res = this.resources;
            text = res.getQuantityString(R.plurals.search_patient_date_of_birth_days, ageInDays, new Object[]{ageInDays});
         }
      }

      return text;
   }
}
