/*
 * RecyclerView adapter that shows each AppsItemViewModel as an icon with a label.
 * onCreateViewHolder inflates the item layout and builds the holder through the generated factory,
 * which supplies the action handler. onBindViewHolder then sets the icon image from the enum and
 * an optional background color for third-party apps. It also attaches a click listener that passes
 * the item's action to that handler.
 */
package app.apps

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication

internal class AppsAdapter(private val appsItemViewHolderFactory: AppsItemViewHolderFactory) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole list; getItemCount and onBindViewHolder read it directly.
     */
    var items: List<AppsItemViewModel> = listOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, itemIndex: Int) {
        // The cast holds because onCreateViewHolder only returns holders made by
        // AppsItemViewHolderFactory.
        val viewHolderTyped = holder as AppsItemViewHolder
        val item = items[itemIndex]
        // Exhaustive over AppIcon, so each enum value must have a resource here.
        val appIcon = when(item.icon){
            AppIcon.CALL -> R.drawable.third_party_app_call_icon
            AppIcon.CHAT -> R.drawable.third_party_app_chat
            AppIcon.PAGE -> R.drawable.third_party_app_page_icon
            AppIcon.CANTO -> R.mipmap.canto
            AppIcon.CHART -> R.drawable.third_party_app_chart_icon
            AppIcon.HAIKU -> R.mipmap.heiku
            AppIcon.ROVER -> R.mipmap.rover
            AppIcon.WAVEFORM -> R.drawable.waveform
            AppIcon.MEDICATION -> R.drawable.third_party_app_medication
            AppIcon.DEFAULT -> R.drawable.third_party_app_default
        }
        viewHolderTyped.containerView.findViewById<ImageView>(R.id.app_icon).setImageResource(appIcon)

        //For OpenThirdPartyApp the icon color can be configured.
        //Wrapping in try/catch if the color is null or an invalid color string is used
        viewHolderTyped.containerView.findViewById<ImageView>(R.id.app_icon).setBackgroundColor(Color.TRANSPARENT)
        // Holders are recycled, so the background is reset to transparent first. Without that
        // reset, an item with no color could keep a previous item's color. Only OpenThirdPartyApp
        // items get a configured color.
        if(item.action is OpenThirdPartyApp){
            try {
                // For example, "#FF0000" parses to opaque red.
                val androidColor = Color.parseColor(item.color)
                viewHolderTyped.containerView.findViewById<ImageView>(R.id.app_icon).setBackgroundColor(androidColor)
            } catch (e: RuntimeException) {
                // On a parse failure the icon keeps the transparent background set just above.
                CoreApplication.log().error("AppsItemViewHolder", "Error parsing ${item.color}", e)
            }
        }

        // Each bind installs a new listener for the current item, replacing the one from the
        // holder's earlier use.
        viewHolderTyped.containerView.findViewById<ImageView>(R.id.app_icon).setOnClickListener(
            AppItemClickListener(viewHolderTyped, item)
        )
        viewHolderTyped.containerView.findViewById<com.syvario.uc.ui.widget.TextView>(R.id.app_label).text = item.label
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = inflater.inflate(R.layout.chat__info__apps__item, parent, false)
        return appsItemViewHolderFactory.create(view)
    }
}
