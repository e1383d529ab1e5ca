/*
 * Plain view holder with no extra fields; its generated factory takes only the view.
 */
package app.chat.info

import android.view.View
import com.google.auto.factory.AutoFactory

@AutoFactory
class SimpleViewHolder(override val containerView: View):
    BaseViewHolder(containerView) {
}
