/*
 * onResult casts the item to PatientViewModel. Only when TextUtils.isEmpty finds its
 * conversationId null or empty does it set a SafeClickListener wrapping a PatientViewLauncher,
 * built from this binder and the patient's id, full name and model. Rows with a conversation keep
 * their existing listener.
 */
package app.contact.binder

import android.text.TextUtils
import android.view.View
import app.callback.Callback
import app.directory2.ContactSelectionCallback
import app.roster.search4.RosterScope
import app.util.SafeClickListener
import com.syvario.uc.ui.DirectoryModel

/**
 * Sets a click handler on patients that have no conversation yet
 */
class PatientBinder(
        private val itemView: View,
        internal val itemViewType: RosterScope,
        internal val itemViewRosterSearcher: ContactSelectionCallback
) : Callback<Any?> {
    override fun onResult(item: Any?) {
        item as DirectoryModel.PatientViewModel
        if (TextUtils.isEmpty(item.conversationId)) {
            val patientId = item.id
            val patientName = item.fullName
            itemView.setOnClickListener(SafeClickListener(PatientViewLauncher(this,patientId,patientName, item)))
        }
    }
}
