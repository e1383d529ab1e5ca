/*
 * Pager adapter for the patient workspace ribbon, where the externally set pages list decides the
 * count, the titles and which fragment each position gets. Info and conversations positions get a
 * patient details fragment for that tab. The care team position gets a directory fragment built
 * from a roster copy of the patient. Every fragment is reported as changed, so replacing the pages
 * rebuilds all pager content.
 */
package app.patient.workspace

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.chat.info.ParticipantRole
import app.directory.roster.model.ChatThreadSource
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryFragmentFactory
import app.directory3.DirectoryTabType
import com.syvario.uc.service.search.RosterSearchItem

class PatientWorkspacePagerAdapter(
    fragmentManager: FragmentManager,
    private val arguments: PatientDetailsArguments,
    private val patientService: ChatThreadSource
) : androidx.fragment.app.FragmentStatePagerAdapter(fragmentManager, 1) { // 1: only the current fragment is resumed

    /**
     * Empty by default, which gives zero pages. After reassigning it, the pager learns of the
     * change only through notifyDataSetChanged, as usual for a PagerAdapter.
     */
    var pages: List<PatientWorkspaceRibbonPagerModel> = emptyList()

    override fun getCount() = pages.size

    /**
     * An out-of-range position yields an empty title instead of throwing.
     */
    override fun getPageTitle(position: Int): CharSequence = pages.getOrNull(position)?.title ?: ""

    override fun getItem(position: Int): Fragment {
        // A missing page falls back to INFO; for example, position 5 with 3 pages yields the info
        // fragment.
        return when (pages.getOrNull(position)?.type ?: PatientTabType.INFO) {
            PatientTabType.INFO -> {
                PatientDetailsFragment.newInstance(PatientTabType.INFO, arguments)
            }
            PatientTabType.CARE_TEAM -> {
                // The directory takes a RosterSearchItem, so the patient fields are copied into
                // one.
                val createRosterSearchItem = createRosterSearchItem(arguments)
                // Opens the directory in the patient context with the start-chat purpose, scoped
                // to this patient.
                val directoryDialogArguments = DirectoryDialogArguments(
                    defaultContext = ParticipantRole.PATIENT,
                    purpose = DirectoryAction.START_CHAT,
                    patientInfo = createRosterSearchItem
                )
                // Unlike the other two tabs, this one is built through a new
                // DirectoryFragmentFactory on each call, asked for the care team tab.
                DirectoryFragmentFactory(directoryDialogArguments, patientService).create(DirectoryTabType.CARE_TEAM)
            }
            PatientTabType.CONVERSATIONS -> {
                PatientDetailsFragment.newInstance(PatientTabType.CONVERSATIONS, arguments)
            }
        }
    }

    private fun createRosterSearchItem(arguments: PatientDetailsArguments): RosterSearchItem {
        
        // A fresh item is built on each call, and the local name patientSearchItem holds the new
        // RosterSearchItem, not the argument.
        val patientSearchItem = RosterSearchItem()
        patientSearchItem.id = arguments.patientSearchItem.id
        patientSearchItem.fullName = arguments.patientSearchItem.fullName
        patientSearchItem.medicalRecordNumber = arguments.patientSearchItem.medicalRecordNumber
        patientSearchItem.roomNumber = arguments.patientSearchItem.roomNumber
        patientSearchItem.unit = arguments.patientSearchItem.unit
        patientSearchItem.admitted = arguments.patientSearchItem.admitted
        patientSearchItem.dob = arguments.patientSearchItem.dob
        patientSearchItem.sex = arguments.patientSearchItem.sex
        patientSearchItem.bedNumber = arguments.patientSearchItem.bedNumber
        patientSearchItem.location = arguments.patientSearchItem.location
        patientSearchItem.pillowNumber = arguments.patientSearchItem.pillowNumber
        patientSearchItem.uid = arguments.patientSearchItem.uid
        // The type is not copied from the source and is always set to PATIENT.
        patientSearchItem.type = RosterSearchItem.RosterItemType.PATIENT
        return patientSearchItem
    }

    override fun getItemPosition(fragment: Any): Int {
        // POSITION_NONE: pages are recreated whenever the data set changes
        return -2
    }
}
