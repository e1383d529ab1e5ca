package com.syvario.uc.directory

/**
 * What the user opened the directory for.
 */
enum class UserActions {
    ACTION_SELECT,
    ACTION_START_ONE_ON_ONE_CHAT,
    ACTION_START_AUDIO_CHAT,
    ACTION_START_CALL,
    ACTION_ADD_CALL,
    ACTION_CALL_TRANSFER,
    ACTION_ADD_REMOVE_FAVORITE,
    ACTION_COVERAGE_SELECT,
    START_CALL,
    APPLY_TEMPLATE
}
