package app.coverage

/**
 * Empty class with no members.
 */
class CoverageConstants
