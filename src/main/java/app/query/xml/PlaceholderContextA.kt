package app.query.xml

/**
 * Empty class with no members.
 */
class PlaceholderContextA
