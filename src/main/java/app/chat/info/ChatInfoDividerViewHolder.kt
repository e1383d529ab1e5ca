/*
 * View holder for divider rows that only keeps the inflated view.
 */
package app.chat.info

import android.view.View
import com.google.auto.factory.AutoFactory

@AutoFactory
class ChatInfoDividerViewHolder(override val containerView: View)
  : BaseViewHolder(containerView)
