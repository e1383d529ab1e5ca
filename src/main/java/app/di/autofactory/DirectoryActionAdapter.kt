/*
 * RecyclerView adapter that draws directory action rows from DirectoryActionViewModel entries.
 * onCreateViewHolder inflates the row layout and passes the view to the generated holder factory,
 * which injects the holder's resolvers. onBindViewHolder then sets, for each model, the click
 * binding, background, icon, tint, opacity and title. Every lookup of a row's views goes through
 * the holder, and the background view is found through the holder's cache.
 */
package app.di.autofactory

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.info.MaterialColor
import app.device.view.toVisibility
import app.util.coalesce
import app.util.ifPresentOrElse
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView
import unnamed.BackgroundDisabler

class DirectoryActionAdapter(directoryActionViewHolderFactory: DirectoryActionViewHolderFactory) : RecyclerView.Adapter<DirectoryActionViewHolder>() {

    private val directoryActionViewHolderFactory: DirectoryActionViewHolderFactory = directoryActionViewHolderFactory
    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh for
     * rows to redraw.
     */
    var models: List<DirectoryActionViewModel> = emptyList()

    override fun getItemCount(): Int = models.size

    override fun onBindViewHolder(viewHolder: DirectoryActionViewHolder, position: Int) {
        val directoryActionViewModel = models[position]
        // Binds a click handler when an action exists; otherwise BackgroundDisabler handles the
        // holder.
        ifPresentOrElse(
            directoryActionViewModel.action,
            ActionClickBinder(viewHolder),
            BackgroundDisabler(0, viewHolder)
        )
        // A model without a background color gives resource 0, and setBackgroundResource(0) clears
        // any background left over from a recycled row.
        val coalesce = coalesce(
            directoryActionViewModel.backgroundColor?.let {
                viewHolder.colorResources.getColorResId(
                    it
                )
            }, 0
        )
        (viewHolder.findCachedView(R.id.background) as ConstraintLayout).setBackgroundResource(coalesce)
        // The background view's id is replaced per item; the holder finds it again through its view cache.
        (viewHolder.findCachedView(R.id.background) as ConstraintLayout).id = directoryActionViewModel.directoryId
        // Chooses the icon drawable. CUSTOM takes the model's own customResourceId, and a null
        // image gives a null icon.
        val actionIcon = directoryActionViewModel.image?.let {
            when (it) {
                DirectoryActionIcon.ADD -> R.drawable.ic_add_icon
                DirectoryActionIcon.CALL -> R.drawable.ic_phone_icon
                DirectoryActionIcon.CHAT -> R.drawable.ic_msg_icon
                DirectoryActionIcon.OPEN -> R.drawable.ic_ellipses
                DirectoryActionIcon.REMOVE -> R.drawable.remove
                DirectoryActionIcon.EXPAND -> R.drawable.search_group_chevron_right
                DirectoryActionIcon.CUSTOM -> directoryActionViewModel.customResourceId
            }
        }
        // A missing icon becomes resource 0, which clears the image left from a previous bind.
        // Example: image = null gives actionIcon = null, so the resource is 0.
        val coalesceImage = coalesce(actionIcon, 0)
        viewHolder.containerView.findViewById<ImageView>(R.id.image).setImageResource(coalesceImage)
        // Visibility depends on whether the model has an image, not on the resolved resource.
        viewHolder.containerView.findViewById<ImageView>(R.id.image).visibility = (directoryActionViewModel.image != null).toVisibility()
        // When a foreground color is set, ImageColorBinder tints the icon with it; otherwise
        // BackgroundDisabler gets the holder.
        ifPresentOrElse(
            directoryActionViewModel.foregroundColor,
            ImageColorBinder(viewHolder),
            BackgroundDisabler(1, viewHolder)
        )
        // Here, enabled only changes opacity: disabled icons are drawn at half alpha. Clickability
        // depends only on whether an action is present.
        viewHolder.containerView.findViewById<ImageView>(R.id.image).alpha = if (directoryActionViewModel.enabled) {
            1.0f
        } else {
            0.5f
        }
        // A null title becomes empty text, so a recycled row never keeps an old title.
        viewHolder.containerView.findViewById<TextView>(R.id.title).text =
            directoryActionViewModel.title ?: ""
        // The title is hidden when it is null or blank. For example, "  " is still set as the text
        // but is not shown.
        viewHolder.containerView.findViewById<TextView>(R.id.title).visibility = (!directoryActionViewModel.title.isNullOrBlank()).toVisibility()
        viewHolder.containerView.findViewById<TextView>(R.id.title).maxLines = 1
        viewHolder.containerView.findViewById<TextView>(R.id.title).ellipsize = TextUtils.TruncateAt.END
        // The title color is the foreground color, falling back to WHITE_1000 when none is set.
        // This differs from the icon, which then goes to BackgroundDisabler instead.
        viewHolder.containerView.findViewById<TextView>(R.id.title).setTextColor(
            viewHolder.colorResources.getColor(
                coalesce(directoryActionViewModel.foregroundColor, MaterialColor.WHITE_1000)
            )
        )

    }

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView adds holder
     * views itself. The factory supplies the holder's other constructor arguments.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirectoryActionViewHolder {
        val inflated = LayoutInflater.from(parent.context)
            .inflate(R.layout.directory__actions__list_item, parent, false)
        return directoryActionViewHolderFactory.create(inflated)
    }
}
