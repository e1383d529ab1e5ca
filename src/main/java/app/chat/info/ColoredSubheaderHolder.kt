/*
 * Gesture touch listener, built on the gesture context, that is paired with a colored item holder
 * and its subheader model.
 */
package app.chat.info

import android.content.Context

class ColoredSubheaderHolder(val holder: ColoredItemHolder, val model: SubheaderViewModel,
                             context: Context, gestureContext: Context) : GestureTouchListener(gestureContext) {
}
