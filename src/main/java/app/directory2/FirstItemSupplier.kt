/*
 * Returns the list's first view model on each call; an empty list throws
 * IndexOutOfBoundsException.
 */
package app.directory2

import app.chat.info.RecyclerViewViewModel

class FirstItemSupplier(val items: List<RecyclerViewViewModel>) : Function0<RecyclerViewViewModel> {
    override fun invoke(): RecyclerViewViewModel {
        return items[0]
    }
}
