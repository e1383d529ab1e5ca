/*
 * Holds the Fragment whose activity and child manager the fragment providers read.
 */
package app.chat.info;

import androidx.fragment.app.Fragment;

public class FragmentModule {
    public final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }
}
