/*
 * Holds an inflated app item view together with the handler its clicks go to. AutoFactory
 * generates AppsItemViewHolderFactory, whose create takes only the view; the @Provided handler is
 * injected.
 */
package app.apps

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.info.ActionHandler
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class AppsItemViewHolder(val containerView: View,
                         @Provided val actionHandler: ActionHandler<AppsAction>) : RecyclerView.ViewHolder(containerView)
