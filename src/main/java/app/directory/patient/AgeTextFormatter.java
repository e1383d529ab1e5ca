/*
 * Turns a birth date into a localized age label measured against today. A whole year or more uses
 * the year plural. Under a year, the label uses months only when the child is past 90 days and the
 * period holds at least three months. Otherwise it uses the days plural.
 */
package app.directory.patient;

import android.content.res.Resources;

import com.syvario.uc.R;

import java.util.Objects;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.temporal.ChronoUnit;

public class AgeTextFormatter {
   public final Resources resources;

   public AgeTextFormatter(Resources resources) {
      this.resources = resources;
   }

   public String formatAge(LocalDate birthDate) {
      // Today's date in the system clock's zone
      LocalDate today = LocalDate.now();

      // Years, months and days between the birth date and today
      Objects.requireNonNull(birthDate);
      Period age = Period.between(birthDate, today);

      int months = age.getMonths();
      int ageYears = age.getYears();
      String text;
      if (ageYears >= 1) {
         Resources res = this.resources;
         text = res.getQuantityString(R.plurals.search_patient_date_of_birth_year, ageYears, new Object[]{ageYears});
      } else {
         // Example: born 100 days ago with 3 months in the period gives the months string. Born 80
         // days ago gives the days plural with 80, and 91 days with only 2 months also falls to
         // days.
         int ageInDays = (int) birthDate.until(today, ChronoUnit.DAYS);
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
