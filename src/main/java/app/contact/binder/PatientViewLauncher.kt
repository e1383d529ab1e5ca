package app.contact.binder

import com.syvario.uc.ui.DirectoryModel

/**
 * Click action of a patient row that has no conversation yet: hands the patient to the binder's
 * selection callback.
 */
internal class PatientViewLauncher(
        private val binder: PatientBinder,
        private val patientId: String,
        private val patientName: String,
        private val item: DirectoryModel.PatientViewModel
) : () -> Unit {
    override fun invoke() {
        binder.itemViewRosterSearcher.onContactSelected(patientName, patientId, binder.itemViewType,
                item.conversationId.orEmpty(), item)
    }
}
