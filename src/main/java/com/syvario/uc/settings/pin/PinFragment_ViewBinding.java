/*
 * Binds a PinFragment's OK button and two PIN fields from its layout, and undoes the binding. The
 * constructor finds each required view, puts a debounced click listener on OK and a separate
 * PinTextWatcher on each field. unbind removes exactly those listeners and clears every reference,
 * and it may run only once.
 */
package com.syvario.uc.settings.pin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvario.uc.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Joins the PIN dialog's views to the fragment's methods: OK submits the PIN, and a change in
 * either PIN field validates the pair again.
 */
public class PinFragment_ViewBinding implements Unbinder {
  public PinFragment target;
  public View ok;
  public View newPin;
  public TextWatcher newPinTextWatcher;
  public View confirmPin;
  public TextWatcher confirmPinTextWatcher;

  public PinFragment_ViewBinding(final PinFragment target, View source) {
    this.target = target;

    View view;
    // The description names the method that needs the view and goes into the error raised if the
    // layout lacks it.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOkClick'");
    ok = view;
    // Debouncing drops a click that follows too closely on one already handled, so a quick double
    // tap calls onOkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pin, "method 'onPinChange'");
    newPin = view;
    // Each field gets its own watcher, kept in a field so unbind can remove that same instance.
    newPinTextWatcher = new PinTextWatcher(target);
    ((TextView) view).addTextChangedListener(newPinTextWatcher);
    view = Utils.findRequiredView(source, R.id.confirm_pin, "method 'onPinChange'");
    confirmPin = view;
    confirmPinTextWatcher = new PinTextWatcher(target);
    ((TextView) view).addTextChangedListener(confirmPinTextWatcher);
  }

  @Override
  public void unbind() {
    PinFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ok.setOnClickListener(null);
    ok = null;
    ((TextView) newPin).removeTextChangedListener(newPinTextWatcher);
    newPinTextWatcher = null;
    newPin = null;
    ((TextView) confirmPin).removeTextChangedListener(confirmPinTextWatcher);
    confirmPinTextWatcher = null;
    confirmPin = null;
  }

  /** Hands each text change of a PIN field to the fragment's onPinChange. */
  static final class PinTextWatcher implements TextWatcher {
    private final PinFragment target;

    PinTextWatcher(PinFragment target) {
      this.target = target;
    }

    /**
     * Only this callback forwards, so onPinChange runs once per edit of either field.
     */
    @Override
    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      target.onPinChange();
    }

    @Override
    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void afterTextChanged(Editable p0) {
    }
  }
}
