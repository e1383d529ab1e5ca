package app.directory.subheader

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so an action can be stored in a Bundle.
 */
sealed class SubheaderAction : Parcelable {

    /**
     * Action that triggered the opening of a Subheader
     */
    @Parcelize
    data class Open(val subheaderId: SubheaderId) : SubheaderAction()

    /**
     * Action that triggered the opening of a Subheader that should auto
     * close other opened subheaders.
     */
    @Parcelize
    data class OpenWithAutoClose(
        val subheaderId: SubheaderId,
        val toBeAutoClosed: List<SubheaderId>
    ) : SubheaderAction()

    /**
     * Action that triggered the closing of a Subheader
     */
    @Parcelize
    data class Close(val subheaderId: SubheaderId) : SubheaderAction()

}
