/*
 * Shows dialog fragments by tag through one FragmentManager, clearing out a fragment that already
 * holds the tag first.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHelper {

  public final FragmentManager fragmentManager;

  public FragmentHelper(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  // Removes any fragment already registered under the tag, then shows the dialog with that tag.
  public void removeFragment(String tag, DialogFragment dialogFragment) {
    Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
    // Null means no fragment has this tag, so nothing needs removing.
    if (existingFragment != null) {
      FragmentManager fragmentManager = this.fragmentManager;
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.remove(existingFragment);
      // commit schedules the removal instead of running it at once; show then adds the dialog in
      // its own transaction.
      transaction.commit();
    }
    dialogFragment.show(fragmentManager, tag);
  }
}
