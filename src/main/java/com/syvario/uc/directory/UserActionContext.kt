package com.syvario.uc.directory

/**
 * Whose directory a user action starts from: a patient's (its care team) or the staff directory.
 */
enum class UserActionContext {
    PATIENT, STAFF
}
