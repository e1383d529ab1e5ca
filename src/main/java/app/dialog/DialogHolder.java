/*
 * Pairs a fixed Context with a mutable Dialog reference that stays null until other code assigns
 * it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

public class DialogHolder {
    public static String TAG;
    public final Context context;
    public Dialog dialog;

    public DialogHolder(Context context) {
        this.context = context;
    }
}
