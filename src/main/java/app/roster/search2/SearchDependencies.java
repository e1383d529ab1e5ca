/*
 * Carries the ContextHolder that FavoriteHeaderFunction reads to load its header title.
 */
package app.roster.search2;

import app.policy.ContextHolder;

public class SearchDependencies {
    public final ContextHolder context;

    public SearchDependencies(ContextHolder context) {
        this.context = context;
    }
}
