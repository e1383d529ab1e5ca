/*
 * Holds the FragmentActivity that the context and fragment-manager providers read on each get.
 */
package app.chat.info;

import androidx.fragment.app.FragmentActivity;

public class AppModule {
    public final FragmentActivity dialogContext;

    public AppModule(FragmentActivity dialogContext) {
        this.dialogContext = dialogContext;
    }
}
