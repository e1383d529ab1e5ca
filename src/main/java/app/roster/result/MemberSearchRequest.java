package app.roster.result;

import y1.c.a.x0.g;

/**
 * Carries search results. It has no query payload of its own.
 */
public class MemberSearchRequest extends g {

    public final RosterSearchResult results;

    public MemberSearchRequest(RosterSearchResult results) {
        this.results = results;
    }

    @Override
    public final String i() {
        return null;
    }
}
