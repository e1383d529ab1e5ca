/*
 * Plain view holder with no members of its own; AutoFactory generates a factory that builds it
 * from containerView alone.
 */
package app.chat.info

import android.view.View
import com.google.auto.factory.AutoFactory

@AutoFactory
class BasicViewHolder2(override val containerView: View) : BaseViewHolder(containerView)
