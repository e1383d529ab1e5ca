/*
 * Plain base view holder whose factory AutoFactory generates.
 */
package app.chat.ui

import android.view.View
import com.google.auto.factory.AutoFactory

@AutoFactory
class SimpleViewHolder(view : View) : BaseViewHolder(view)
