/*
 * Hosts the archive overview fragment in a generic container. onCreate adds the fragment once
 * under the tag "fragTag". onPause calls its onCancel and onResume calls its onConfirm, but only
 * when it implements DialogCallbacks.
 */
package com.syvario.uc.inbox.overview.ui

import android.os.Bundle
import app.callstatus.BaseActivity
import app.search.v2.factory.ArchiveOverviewFragment
import app.ui.ScreenName
import app.ui.common.DialogCallbacks
import com.syvario.uc.R

class ArchiveOverviewActivity: BaseActivity() {
    /**
     * Builds a new fragment on each invoke.
     */
    private object ArchiveFragmentFactory : () -> ArchiveOverviewFragment {
        override fun invoke(): ArchiveOverviewFragment = ArchiveOverviewFragment()
    }

    override fun getThemeConfig(): ScreenName {
        return ScreenName.Archive
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        addCommonMenuActions()
        val fragmentManager = supportFragmentManager
        // Adds the archive fragment only while the container is still empty
        if (fragmentManager.findFragmentById(R.id.activity_generic_container) == null) {
            // When the activity is recreated, the restored fragment already fills the container,
            // so this check keeps a second copy from being added.
            fragmentManager.beginTransaction()
                .add(R.id.activity_generic_container, ArchiveFragmentFactory.invoke(), "fragTag")
                .commit()
        }
    }

    override fun onPause() {
        super.onPause()
        // as? gives null when no fragment has the tag or when it is not a DialogCallbacks, and
        // then no callback runs.
        val dialogCallbacks = supportFragmentManager.findFragmentByTag("fragTag") as? DialogCallbacks
        dialogCallbacks?.onCancel();
    }

    override fun onResume() {
        super.onResume()
        val dialogCallbacks = supportFragmentManager.findFragmentByTag("fragTag") as? DialogCallbacks
        dialogCallbacks?.onConfirm();
    }
}
