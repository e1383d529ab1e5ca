package app.util;

import androidx.fragment.app.Fragment;
import k1.m.b.a;
import k1.m.b.c;
import k1.m.b.p;

public class FragmentHelper {

  public final p fragmentManager;

  public FragmentHelper(p fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  // Removes any fragment already registered under the tag, then shows the dialog with that tag.
  public void removeFragment(String tag, c dialogFragment) {
    Fragment existingFragment = fragmentManager.J(tag);
    if (existingFragment != null) {
      p fragmentManager = this.fragmentManager;
      a transaction = new a(fragmentManager);
      transaction.i(existingFragment);
      // The removal is committed before the new dialog is shown, so the tag lookup finds only the
      // new one.
      transaction.e();
    }
    dialogFragment.f5(fragmentManager, tag);
  }
}
