/*
 * Holds one action row's view together with a color resolver, an action handler and image
 * resources. AutoFactory injects the last three, so callers of the generated factory pass only the
 * view.
 */
package app.di.autofactory

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.info.ColorResolver
import app.directory3.DirectoryActionHandler
import app.di.autofactory.nested.DirectoryActionPlaceholder
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class DirectoryActionViewHolder(

        val containerView : View,
        @param:Provided val colorResources: ColorResolver,
        @param:Provided val directoryActionHandler: DirectoryActionHandler,
        @param:Provided val directoryActionImageResources: DirectoryActionPlaceholder
) : RecyclerView.ViewHolder(containerView) {


    val resources : Resources = containerView.context.resources

    /** The row's views by id, looked up once each. */
    private val viewCache = HashMap<Int, View?>()

    /**
     * Once a view is cached, later calls return it even if its id has since changed, and the
     * adapter relies on this after it renames the background. getOrPut treats a null value as
     * absent, so a failed lookup is not stored and is retried on the next call.
     */
    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { containerView.findViewById(id) }



}
