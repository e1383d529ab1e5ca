/*
 * On tap, marks the directory item's id as selected in the holder's multi-select repository.
 */
package app.chat.info

import android.view.View

internal class AppClickListener(private val parent: DirectoryViewHolder,
                       private val item: DirectoryItemViewModel) : View.OnClickListener {
  override fun onClick(v: View) {
    parent.multiSelectRepository.select(item.id)
  }
}
