package app.chat.info2

/**
 * Declares an empty marker interface with no members or functions.
 */
interface Observer
