/*
 * Maps any Uri to true without looking at its value.
 */
package app.factory.model

import android.net.Uri
import io.reactivex.rxjava3.functions.Function

object AlwaysTrueMapper : Function<Uri, Boolean>
{
  override fun apply(t: Uri): Boolean
  {
    return true
  }
}
