/*
 * Swaps patient-worded string resource IDs for the wording of the industry held in the settings
 * store. The constructor builds three fixed lookup tables, one each for guest, resident and
 * assignment wording, all keyed by the same patient-worded IDs. On each call, mapResourceId reads
 * configurationRepository.industry and uses it to pick one table. IDs with no entry, and any
 * industry without its own branch (such as PATIENT), come back unchanged, so callers can pass
 * every string ID through it. Because the industry is read on each call and the repository is a
 * var, results follow the current settings without rebuilding the maps.
 */
package app.terminology

import app.settings.SettingsStore
import com.syvario.uc.R

/**
 * Open, with an open mapResourceId, so a subclass can replace the lookup; reassigning
 * configurationRepository redirects all later lookups to the new store.
 */
open class TerminologyMapper(var configurationRepository: SettingsStore) {
    /**
     * Keys are patient-worded resource IDs and values the matching guest-worded IDs; the three
     * care-team directory entries map to the same generic team strings that residentMap and
     * assignmentMap use.
     */
    val guestMap: HashMap<Int, Int>
    val residentMap: HashMap<Int, Int>
    val assignmentMap: HashMap<Int, Int>

    /**
     * The maps are filled once at construction and this class never changes them afterwards; a new
     * term needs its key added to each map, or that industry keeps showing the patient wording for
     * it.
     */
    init {
        guestMap = hashMapOf(
            R.string.inbox_my_patients to R.string.inbox_my_guests,
            R.string.inbox_ad_hoc to R.string.inbox_ad_hoc_guest,
            R.string.inbox_patient_linked to R.string.inbox_guest_linked,
            R.string.directory_action_patient to R.string.directory_action_guest,
            R.string.directory_ribbon_title_patients to R.string.directory_ribbon_title_guests,
            R.string.directory_section_my_patients to R.string.directory_section_my_guests,
            R.string.directory_section_patients to R.string.directory_section_guests,
            R.string.event_templates_patient_events to R.string.event_templates_guest_events,
            R.string.patient_workspace_title to R.string.guest_workspace_title,
            R.string.directory_ribbon_title_care_team to R.string.directory_ribbon_title_team,
            R.string.directory_action_careteam to R.string.directory_action_team,
            R.string.directory_hint_search_care_team to R.string.directory_hint_search_team,
            R.string.patient_workspace_care_team to R.string.guest_workspace_team,
            R.string.search_patient_mrn_number to R.string.search_guest_id_number,
            R.string.settings_plc_prioritized to R.string.settings_glc_prioritized,
            R.string.settings_patient_linked_conversation to R.string.settings_guest_linked_conversation,
            R.string.settings_my_patients to R.string.settings_my_guests,
            R.string.settings_ad_hoc to R.string.settings_ad_hoc_guest,
            R.string.main_menu_my_patients to R.string.main_menu_my_guests,
            R.string.menu_my_patients_title to R.string.menu_my_guests_title,
            R.string.chat_context_label_muc_context_hint_patient to R.string.chat_context_label_muc_context_hint_guest
        )
        // Same keys as guestMap, with resident-worded values; only the workspace care-team entry
        // gets a resident-specific team string, while the directory team entries stay generic.
        residentMap = hashMapOf(
            R.string.inbox_my_patients to R.string.inbox_my_residents,
            R.string.inbox_ad_hoc to R.string.inbox_ad_hoc_resident,
            R.string.inbox_patient_linked to R.string.inbox_resident_linked,
            R.string.directory_action_patient to R.string.directory_action_resident,
            R.string.directory_ribbon_title_patients to R.string.directory_ribbon_title_residents,
            R.string.directory_section_my_patients to R.string.directory_section_my_residents,
            R.string.directory_section_patients to R.string.directory_section_residents,
            R.string.event_templates_patient_events to R.string.event_templates_resident_events,
            R.string.patient_workspace_title to R.string.resident_workspace_title,
            R.string.directory_ribbon_title_care_team to R.string.directory_ribbon_title_team,
            R.string.directory_action_careteam to R.string.directory_action_team,
            R.string.directory_hint_search_care_team to R.string.directory_hint_search_team,
            R.string.patient_workspace_care_team to R.string.resident_workspace_team,
            R.string.search_patient_mrn_number to R.string.search_resident_id_number,
            R.string.settings_plc_prioritized to R.string.settings_rlc_prioritized,
            R.string.settings_patient_linked_conversation to R.string.settings_resident_linked_conversation,
            R.string.settings_my_patients to R.string.settings_my_residents,
            R.string.settings_ad_hoc to R.string.settings_ad_hoc_resident,
            R.string.main_menu_my_patients to R.string.main_menu_my_residents,
            R.string.menu_my_patients_title to R.string.menu_my_residents_title,
            R.string.chat_context_label_muc_context_hint_patient to R.string.chat_context_label_muc_context_hint_resident
        )
        // Same keys again, with assignment-worded values; settings_my_patients maps to
        // settings_assignments rather than a "my" form.
        assignmentMap = hashMapOf(
            R.string.inbox_my_patients to R.string.inbox_my_assignments,
            R.string.inbox_ad_hoc to R.string.inbox_ad_hoc_assignment,
            R.string.inbox_patient_linked to R.string.inbox_assignment_linked,
            R.string.directory_action_patient to R.string.directory_action_assignment,
            R.string.directory_ribbon_title_patients to R.string.directory_ribbon_title_assignments,
            R.string.directory_section_my_patients to R.string.directory_section_my_assignments,
            R.string.directory_section_patients to R.string.directory_section_assignments,
            R.string.event_templates_patient_events to R.string.event_templates_assignment_events,
            R.string.patient_workspace_title to R.string.assignment_workspace_title,
            R.string.directory_ribbon_title_care_team to R.string.directory_ribbon_title_team,
            R.string.directory_action_careteam to R.string.directory_action_team,
            R.string.directory_hint_search_care_team to R.string.directory_hint_search_team,
            R.string.patient_workspace_care_team to R.string.assignment_workspace_team,
            R.string.search_patient_mrn_number to R.string.search_assignment_id_number,
            R.string.settings_plc_prioritized to R.string.settings_alc_prioritized,
            R.string.settings_patient_linked_conversation to R.string.settings_assignment_linked_conversation,
            R.string.settings_my_patients to R.string.settings_assignments,
            R.string.settings_ad_hoc to R.string.settings_ad_hoc_assignment,
            R.string.main_menu_my_patients to R.string.main_menu_my_assignments,
            R.string.menu_my_patients_title to R.string.menu_my_assignments_title,
            R.string.chat_context_label_muc_context_hint_patient to R.string.chat_context_label_muc_context_hint_assignment
        )
    }

    /**
     * Example: with industry RESIDENT, R.string.inbox_my_patients returns
     * R.string.inbox_my_residents, while an ID missing from residentMap is returned as passed in.
     */
    open fun mapResourceId(key: Int): Int {
        // The when reads the industry fresh on each call; PATIENT falls to the else branch, so
        // hospital settings always get the key back untouched.
        return when (configurationRepository.industry) {
            // The elvis fallback returns the key itself when the map has no entry, so unmapped IDs
            // pass through unchanged instead of becoming null.
            Industry.GUEST -> guestMap[key] ?: key
            Industry.RESIDENT -> residentMap[key] ?: key
            Industry.ASSIGNMENT -> assignmentMap[key] ?: key
            else -> key
        }
    }
}
