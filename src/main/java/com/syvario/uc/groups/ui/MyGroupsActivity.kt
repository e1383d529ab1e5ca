/*
 * Hosts the my-groups screen: onCreate inflates a generic single-container layout, places a
 * MyGroupsFragment in it once, and adds a connection-status fragment by tag.
 */
package com.syvario.uc.groups.ui

import android.os.Bundle
import android.view.MenuItem
import app.callstatus.BaseActivity
import app.di.providers.ConnectionStatusFragment
import app.di.core.providers.MyGroupsFragment
import app.ui.ScreenName
import com.syvario.uc.R

class MyGroupsActivity : BaseActivity() {

    override fun getThemeConfig(): ScreenName = ScreenName.MyGroups

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_generic)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val fragmentManager = supportFragmentManager
        // The container check stops a second fragment from being added when the activity is
        // recreated with saved state, since the manager restores the earlier one.
        if (fragmentManager.findFragmentById(R.id.activity_generic_container) == null) {
            fragmentManager.beginTransaction()
                .add(R.id.activity_generic_container, MyGroupsFragment(), "myGroupsFragment")
                .commit()
        }

        addFragmentIfAbsent("CONNECTION_STATUS_MENU_FRAGMENT_TAG", ::ConnectionStatusFragment)
    }

    /**
     * Returns false for every item, so this override consumes no menu selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }
}
