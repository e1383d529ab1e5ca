/*
 * Tints a row's icon with a resolved MaterialColor using SRC_IN, which keeps the drawable's shape
 * and replaces its colors. The adapter calls it only when a foreground color is set.
 */
package app.di.autofactory

import android.graphics.PorterDuff
import android.widget.ImageView
import app.chat.info.MaterialColor
import com.syvario.uc.R

class ImageColorBinder(private val viewHolder: DirectoryActionViewHolder) : (MaterialColor) -> Unit {

    override fun invoke(color: MaterialColor) {
        viewHolder.containerView.findViewById<ImageView>(R.id.image).setColorFilter(
            viewHolder.colorResources.getColor(color),
            PorterDuff.Mode.SRC_IN
        )
    }
}
