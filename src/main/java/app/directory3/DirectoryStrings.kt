/*
 * Looks up the directory's UI text and colours from Resources. The selection-limit messages insert
 * a count into a format string.
 */
package app.directory3

import android.content.Context
import android.content.res.Resources
import app.terminology.TerminologyMapper
import com.syvario.uc.R

class DirectoryStrings(
    val resources: Resources,
    internal val context: Context,
    val industryMapper: TerminologyMapper
) {

    /** A colour of the app's resources, for the given theme. */
    fun getColor(id: Int, theme: Resources.Theme?): Int = resources.getColor(id, theme)

    fun callActionLabel(): String = resources.getString(R.string.directory_action_call)

    fun tooManySelectedMessage(maxAllowed: Int): String {
        // maxAllowed fills the resource's format argument. For example, 5 produces the message
        // with 5 in its place.
        return resources.getString(R.string.directory_multi_select_too_many_selected, maxAllowed)
    }

    /**
     * Returns exactly the same text as tooManySelectedMessage for the same limit.
     */
    fun maxSelectionMessage(maxAllowed: Int): String = tooManySelectedMessage(maxAllowed)

    fun selectRecipientTitle(): String {
        return resources.getString(R.string.directory_title_select_recipient)
    }

    fun callTitle(): String {
        return resources.getString(R.string.directory_title_call)
    }

}
