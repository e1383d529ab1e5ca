package app.about

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackViewHolder
import com.syvario.uc.R
import com.syvario.uc.help.AboutViewModelBinder

/**
 * Shows each AboutViewModel in items as one row; assigning items does not notify the adapter, so
 * the caller must trigger a refresh.
 */
class AboutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<AboutViewModel> = listOf()

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.about_item, parent, false)
        // Every row uses the same layout, so viewType is ignored and binding goes through the
        // callback holder.
        return CallbackViewHolder(view, AboutViewModelBinder(view))
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as CallbackViewHolder<AboutViewModel>)
        .onResult(items[position])


    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = items.size
}
