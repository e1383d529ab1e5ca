/*
 * Callback that asks the PhoneDialerFragment's presenter to select a dialer option chosen by kind:
 * 0 picks NATIVE, 1 picks JABBER and 2 picks NONE.
 */
package unnamed;

import app.ui.phonedialer.DialerOption;
import app.ui.phonedialer.DialerPresenter;
import app.ui.phonedialer.PhoneDialerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConnectionTypeNotifier extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    /**
     * The fragment whose presenter field is read at each invocation rather than captured once, so
     * a presenter set later is the one used.
     */
    public final Object owner;

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                DialerPresenter presenter = ((PhoneDialerFragment) owner).presenter;
                // While the fragment's presenter is still null the call does nothing and still
                // returns Unit.
                if (presenter != null) {
                    presenter.selectOption(DialerOption.NONE);
                }
                return unit;
            }
            DialerPresenter presenter = ((PhoneDialerFragment) owner).presenter;
            if (presenter != null) {
                presenter.selectOption(DialerOption.JABBER);
            }
            return unit;
        }
        DialerPresenter presenter = ((PhoneDialerFragment) owner).presenter;
        if (presenter != null) {
            presenter.selectOption(DialerOption.NATIVE);
        }
        return unit;
    }

    public ConnectionTypeNotifier(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
