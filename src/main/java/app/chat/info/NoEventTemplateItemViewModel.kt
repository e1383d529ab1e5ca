/*
 * Parcelable list item carrying a message, with @Parcelize generating the parceling code; same
 * holds only for another instance whose message is equal.
 */
package app.chat.info

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NoEventTemplateItemViewModel(val message: String) : RecyclerViewViewModel(), Parcelable {
  override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
    return recyclerViewViewModel is NoEventTemplateItemViewModel && this.message == recyclerViewViewModel.message
  }
}
