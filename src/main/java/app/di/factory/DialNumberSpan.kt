/*
 * Makes one phone number in a text clickable. Tapping it opens a directory dialog that dials that
 * number directly with the staff role, shown through the fragment manager of the linkifier's
 * navigation service.
 */
package app.di.factory

import android.text.style.ClickableSpan
import android.view.View
import app.chat.info.ParticipantRole
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryDialogFragment

class DialNumberSpan(private val linkifier: PhoneLinkifier, private val number: String) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        val navigationService = linkifier.navigationService
        val fragment = DirectoryDialogFragment.newInstance(
            DirectoryDialogArguments(
                ParticipantRole.STAFF,
                DirectoryAction.DIRECT_DIAL_NUMBER,
                directDialNumber = number
            )
        )
        fragment.show(navigationService.fragmentManager, fragment.tag)
    }
}
