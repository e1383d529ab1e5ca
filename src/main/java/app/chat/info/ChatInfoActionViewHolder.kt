/*
 * View holder for chat info action rows that carries an injected action handler, which click
 * listeners use to route actions.
 */
package app.chat.info

import android.view.View
import app.chat.info2.ChatInfoAction
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class ChatInfoActionViewHolder(
  override val containerView: View,
  @param:Provided
  val handler: ActionHandler<ChatInfoAction>
) : BaseViewHolder(containerView)
