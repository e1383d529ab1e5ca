/*
 * Bundles the Android resources with a short-style localized date-time formatter, so the presenter
 * reads strings and formats upload times from one place.
 */
package app.about

import android.content.res.Resources
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

class HelpResources
{
  val resources: Resources
  val formatter: DateTimeFormatter

  constructor(resources: Resources)
  {
    this.resources = resources
    formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
  }
}
