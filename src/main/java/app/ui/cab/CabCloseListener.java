/*
 * Click handler that attach sets as the toolbar's navigation listener; each click re-evaluates
 * visibility through refreshVisibility.
 */
package app.ui.cab;

import android.view.View;

public class CabCloseListener implements View.OnClickListener {
    public final ContextualActionBar cab;

    public CabCloseListener(ContextualActionBar contextualWrapper) {
        this.cab = contextualWrapper;
    }

    @Override
    public void onClick(View view) {
        this.cab.refreshVisibility();
    }
}
