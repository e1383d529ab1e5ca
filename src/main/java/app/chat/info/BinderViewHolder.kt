/*
 * View holder that carries a CompositeBinder alongside its row view; it has no AutoFactory, so the
 * caller passes both.
 */
package app.chat.info

import android.view.View
import app.contact.binder.CompositeBinder

class BinderViewHolder(override val containerView: View, val binder: CompositeBinder) : BaseViewHolder(containerView)
