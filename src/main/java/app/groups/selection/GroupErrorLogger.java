/*
 * Shared error consumer for the removal subscription in GroupSelectionManager. It casts the value
 * to Throwable and logs it.
 */
package app.groups.selection;

import app.log.Logger2;

public final class GroupErrorLogger implements io.reactivex.rxjava3.functions.Consumer {

    public static final GroupErrorLogger INSTANCE = new GroupErrorLogger();

    @Override public final void accept(java.lang.Object obj) {

        Logger2.getInstance().error("GroupSelectionManager", "Error", (Throwable) obj);
    }

}
