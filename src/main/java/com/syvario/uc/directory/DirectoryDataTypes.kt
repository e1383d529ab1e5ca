package com.syvario.uc.directory

/**
 * What a directory list shows: staff, the care team of a patient, my patients, or the members of
 * an expanded group or unit.
 */
enum class DirectoryDataTypes {
    STAFF_DATA, PATIENT_CARE_TEAM_DATA, MY_PATIENT_DATA, GROUP_EXPANDED_DATA, UNITS_EXPANDED_DATA
}
