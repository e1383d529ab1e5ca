/*
 * NumberPicker change listener bound to a DayTimePickerDialog. For every mode from 0 to 7, a value
 * change calls markPicked on the dialog's CoverageSelectionState store and ignores which picker
 * fired and the old and new values. The store is read from the dialog on each change, so a store
 * assigned after the listener is attached is still reached.
 */
package unnamed;

import android.widget.NumberPicker;

import app.coverage.CoverageSelectionState;
import app.coverage.DayTimePickerDialog;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int mode;
    public final Object owner;

    /**
     * The mode is stored unchecked. The owner must be a DayTimePickerDialog, or onValueChange
     * fails with ClassCastException.
     */
    public PickerValueListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        // Read fresh in each case; a null store turns the change into a silent no-op rather than
        // an error.
        CoverageSelectionState store;
        // Since the constructor accepts any int, a mode outside 0 to 7 fails only on the first
        // value change, where it throws NullPointerException.
        switch (this.mode) {
            case 0:
                store = ((DayTimePickerDialog) this.owner).store;
                if (store != null) {
                    store.markPicked();
                    return;
                }
                return;
            case 1:
                store = ((DayTimePickerDialog) this.owner).store;
                if (store != null) {
                    store.markPicked();
                    return;
                }
                return;
            case 2:
                store = ((DayTimePickerDialog) this.owner).store;
                if (store != null) {
                    store.markPicked();
                    return;
                }
                return;
            case 3:
                store = ((DayTimePickerDialog) this.owner).store;
                if (store != null) {
                    store.markPicked();
                    return;
                }
                return;
            case 4:
                store = ((DayTimePickerDialog) this.owner).store;
                if (store != null) {
                    store.markPicked();
                    return;
                }
                return;
            case 5:
                store = ((DayTimePickerDialog) this.owner).store;
                if (store != null) {
                    store.markPicked();
                    return;
                }
                return;
            case 6:
                store = ((DayTimePickerDialog) this.owner).store;
                if (store != null) {
                    store.markPicked();
                    return;
                }
                return;
            case 7:
                store = ((DayTimePickerDialog) this.owner).store;
                if (store != null) {
                    store.markPicked();
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
