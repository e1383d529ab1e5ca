package app.directory.ui

import app.directory2.UserActionArguments

/** The navigator and the directory list name UpdateDisplayListEvent so. */
typealias DisplayListUpdateEvent = UpdateDisplayListEvent

val UpdateDisplayListEvent.userActionArgs: UserActionArguments get() = userActionAsArguments
