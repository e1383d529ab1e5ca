/*
 * Turns a list of app item view models into the apps section: an empty input gives an empty list
 * with no header, and a non-empty one gives a header plus one row holding every item.
 */
package app.apps

import app.chat.info.ChatInfoAppsViewModel
import app.chat.info.ReadOnlyViewModelList
import app.chat.info.RecyclerViewViewModel
import io.reactivex.rxjava3.functions.Function

class ChatInfoListMapper<T : List<*>, R>(val chatInfoApps: ChatInfoAppsSource, val expanded: Boolean) : Function<T, List<RecyclerViewViewModel>> {

    override fun apply(t: T): List<RecyclerViewViewModel> {
        return if (t.isEmpty()) {
            emptyList<RecyclerViewViewModel>()
        } else {
            // The cast is unchecked, so a list holding other element types is not rejected here
            // and fails only when an element is read as AppsItemViewModel.
            @Suppress("UNCHECKED_CAST")
            val listItems = listOf(ChatInfoAppsViewModel(t as List<AppsItemViewModel>))
            // For example, three apps give the header from createAppsSection(expanded) followed by
            // a single ChatInfoAppsViewModel wrapping all three.
            ReadOnlyViewModelList(chatInfoApps.collapsibleViewModelMapper.createAppsSection(expanded), listItems)
        }
    }
}
