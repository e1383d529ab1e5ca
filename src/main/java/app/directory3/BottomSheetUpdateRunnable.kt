package app.directory3

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior

/**
 * Makes the dialog's sheet look up its scrolling child again after a page or back stack change;
 * does nothing before the sheet has been looked up in onStart.
 */
class BottomSheetUpdateRunnable(private val fragment: DirectoryDialogFragment) : Runnable {
    override fun run() {
        fragment.bottomSheet?.let { ViewPagerBottomSheetBehavior.from(it).invalidateScrollingChild() }
    }
}
