/*
 * Sets up the chat info apps strip when the holder is built. It finds the apps RecyclerView, lays
 * it out as a five-column vertical grid that is not reversed, and attaches an AppsAdapter built
 * from the injected provider's factory. The adapter is created once per holder and kept for its
 * lifetime.
 */
package app.chat.info

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.apps.AppsAdapter
import app.apps.AppsItemViewHolderProvider
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.syvario.uc.R

@AutoFactory
internal class ChatInfoAppsViewHolder(
  override val containerView: View,
  @Provided appsAdapterFactory: AppsItemViewHolderProvider
) : BaseViewHolder(containerView) {
  private val appsAdapter = AppsAdapter(appsAdapterFactory.factory)

  init {
    containerView.findViewById<RecyclerView>(R.id.chat_info_apps_list)
        .layoutManager = GridLayoutManager(containerView.context, 5, RecyclerView.VERTICAL, false)

    containerView.findViewById<RecyclerView>(R.id.chat_info_apps_list).adapter = appsAdapter
  }
}
