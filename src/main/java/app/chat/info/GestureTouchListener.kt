/*
 * Turns touches into subheader taps. Every touch first fires the view's click and is then passed
 * to a gesture detector, whose single-tap-up sends the subheader model's click action to the
 * holder's handler.
 */
package app.chat.info

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class GestureTouchListener(context: Context) : View.OnTouchListener {

  private val gestureDetector = GestureDetector(context, TapGestureListener())

  inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
      // a single tap triggers the subheader's accessory action
      val subheaderHolder = this@GestureTouchListener as ColoredSubheaderHolder
      subheaderHolder.holder.handler.handle(subheaderHolder.model.clickAction)
      return super.onSingleTapUp(e)
    }
  }

  override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
    view.performClick()
    return gestureDetector.onTouchEvent(motionEvent)
  }
}
