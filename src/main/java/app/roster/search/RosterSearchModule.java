/*
 * An empty class that declares no fields or methods of its own.
 */
package app.roster.search;

public class RosterSearchModule {
}
