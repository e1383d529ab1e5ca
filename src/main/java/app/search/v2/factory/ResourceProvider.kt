/*
 * Wraps Android Resources to format overview strings.
 */
package app.search.v2.factory

import android.content.res.Resources
import com.syvario.uc.R

class ResourceProvider(val resources: Resources) {
  /**
   * The hour count is the format argument, so 24 fills the placeholder with 24.
   */
  fun formatLastHours(thresholdHours: Int): String = resources.getString(R.string.inbox_overview_last_x_hours, thresholdHours)
}
