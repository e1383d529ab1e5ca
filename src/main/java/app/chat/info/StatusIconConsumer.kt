/*
 * Rx consumer that takes an image resource id, sets it on the holder's conversation status icon,
 * and then sets the shared flag to true so the caller can tell an icon was applied.
 */
package app.chat.info

import android.widget.ImageView
import io.reactivex.rxjava3.functions.Consumer
import com.syvario.uc.R
import kotlin.jvm.internal.Ref

class StatusIconConsumer<T>(private val viewHolder: InboxViewHolder, private val flag: Ref.BooleanRef) : Consumer<Any> {
  override fun accept(t: Any) {
    // Any value that is not an Int throws ClassCastException here, before the view or the flag is
    // touched.
    val rid = t as Int
    val imageView = viewHolder.findCachedView(R.id.conversation_status_icon) as ImageView
    imageView.setImageResource(rid)
    flag.element = true
  }
}
