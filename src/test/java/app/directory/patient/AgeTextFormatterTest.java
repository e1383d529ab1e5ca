/*
 * Checks AgeTextFormatter on birth dates counted back from today. The formatter is built from the
 * application's resources. The expected strings show the three units and their singular and plural
 * forms.
 */
package app.directory.patient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

/** A patient's age is shown in years from one year on, else in months past 90 days, else in days. */
@RunWith(RobolectricTestRunner.class)
public class AgeTextFormatterTest {

    private final AgeTextFormatter formatter =
            new AgeTextFormatter(RuntimeEnvironment.getApplication().getResources());

    @Test
    public void yearsFromTheFirstBirthday() {
        assertEquals("1 year", formatter.formatAge(LocalDate.now().minusYears(1)));
        // Forty-two years and three days is still shown as "42 years", because the extra days are
        // dropped.
        assertEquals("42 years", formatter.formatAge(LocalDate.now().minusYears(42).minusDays(3)));
    }

    @Test
    public void monthsPastNinetyDaysUnderAYear() {
        // Five months is past 90 days and under a year, so the age is shown in months.
        assertEquals("5 months", formatter.formatAge(LocalDate.now().minusMonths(5)));
    }

    @Test
    public void daysUpToNinetyDays() {
        assertEquals("1 day", formatter.formatAge(LocalDate.now().minusDays(1)));
        // Forty days is under 90, so the age is shown in days, and one day uses the singular form.
        assertEquals("40 days", formatter.formatAge(LocalDate.now().minusDays(40)));
    }
}
