/*
 * Turns clicks on help screen controls into calls on the help activity's presenter, which is
 * looked up through the holder at click time. Kind 0 calls start, 1 stop, 2 release and 3 refresh.
 * If the activity has no presenter yet, the click does nothing.
 */
package unnamed;

import android.view.View;

import app.about.AboutContract;
import app.about.HelpActivityHolder;
import com.syvario.uc.help.HelpActivity;

public final class HelpNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;

    public HelpNavigationClickListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // The presenter is read on each click instead of at construction, so a presenter
                // set after this listener was made is still reached.
                AboutContract aboutContract = ((HelpActivityHolder) this.holder).getHelpActivity().presenter;
                if (aboutContract != null) {
                    aboutContract.stop();
                    return;
                }
                return;
            } else if (i == 2) {
                AboutContract aboutContract2 = ((HelpActivityHolder) this.holder).getHelpActivity().presenter;
                if (aboutContract2 != null) {
                    aboutContract2.release();
                    return;
                }
                return;
            } else if (i == 3) {
                AboutContract aboutContract3 = ((HelpActivityHolder) this.holder).getHelpActivity().presenter;
                if (aboutContract3 != null) {
                    aboutContract3.refresh();
                    return;
                }
                return;
            } else {
                // Any kind outside 0 to 3 reaches throw null.
                throw null;
            }
        } else {
            AboutContract aboutContract4 = ((HelpActivityHolder) this.holder).getHelpActivity().presenter;
            if (aboutContract4 != null) {
                aboutContract4.start();
            }
        }
    }
}
