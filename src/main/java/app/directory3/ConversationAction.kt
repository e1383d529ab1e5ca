/*
 * Carries a conversation id and a DirectoryAction across a Parcel. writeToParcel and the CREATOR's
 * createFromParcel must keep the same field order.
 */
package app.directory3

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class ConversationAction(val conversationId: String, val purpose: DirectoryAction) : DirectoryType(), Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes the id first and then the enum's name. createFromParcel reads them back in this exact
   * order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeString(conversationId)
      writeString(purpose.name)
    }
  }

  companion object {
    @JvmField
    val CREATOR = ConversationActionCreator()
  }

  class ConversationActionCreator : Parcelable.Creator<ConversationAction> {
    /**
     * A null string throws through !!, and a name that matches no DirectoryAction constant makes
     * valueOf throw.
     */
    override fun createFromParcel(source: Parcel): ConversationAction = ConversationAction(source.readString()!!, DirectoryAction.valueOf(source.readString()!!))

    override fun newArray(size: Int): Array<ConversationAction?> = arrayOfNulls(size)
  }
}
