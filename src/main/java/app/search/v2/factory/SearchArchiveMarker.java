/*
 * Declares an empty final class with no members or behaviour.
 */
package app.search.v2.factory;

public final class SearchArchiveMarker {}
