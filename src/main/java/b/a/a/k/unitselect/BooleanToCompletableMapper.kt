/*
 * Maps a Boolean to a Completable: true completes, and false fails with an IllegalStateException
 * that has no message.
 */
package b.a.a.k.unitselect

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal object BooleanToCompletableMapper : Function<Boolean, Completable>
{
  override fun apply(t: Boolean) = when (t)
  {
    true  -> Completable.complete()
    false -> Completable.error(IllegalStateException())
  }
}
