/*
 * Plain header view holder whose factory AutoFactory generates.
 */
package app.chat.ui

import android.view.View
import com.google.auto.factory.AutoFactory

@AutoFactory
class ChatHeaderViewHolder(view : View) : BaseViewHolder(view)
