/*
 * Hosts the presence screens: two fragments are stacked into one container by tag, each committed
 * to the back stack. The action bar home button and the system back both lead to navigateBack,
 * which either pops the call forwarding screen or hides the keyboard and closes the activity.
 */
package com.syvario.uc.ui.presence

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.callstatus.BaseActivity
import app.presence.PresenceFragment
import app.ui.ScreenName
import com.syvario.uc.R

class PresenceActivity : BaseActivity() {
    override fun getThemeConfig(): ScreenName = ScreenName.Presence

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_presence)
        supportActionBar.also {
            if (it != null) {
                it.setDisplayShowHomeEnabled(true)
                it.setDisplayHomeAsUpEnabled(true)
            }
        }

        addFragmentIfAbsent("PresenceFragment", PresenceFragment())
        addFragmentIfAbsent("PresenceListFragment", PresenceListFragment())
    }

    /**
     * Restored fragments keep their tags, so the lookup stops a recreated activity from adding
     * duplicates; each fragment that is added goes on the back stack so it can be popped.
     */
    fun addFragmentIfAbsent(tag: String, fragment: Fragment) {
        if (supportFragmentManager.findFragmentByTag(tag) == null) supportFragmentManager.beginTransaction().also {
            it.add(R.id.presence_container, fragment, tag)
            it.addToBackStack(null)
            it.commit()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Reports the home press as handled once navigateBack has run.
            android.R.id.home -> navigateBack().let { true }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onBackPressed() {
        navigateBack()
    }
    fun navigateBack() {
        // When the call forwarding screen is showing, back pops it and stays here; otherwise the
        // keyboard is hidden and the activity closes.
        supportFragmentManager.findFragmentByTag("CallForwardingFragment")?.isVisible.let {
            // With no fragment under that tag the value is null, which takes the closing branch.
            if (it == true) {
                supportFragmentManager.popBackStack()
            } else {
                refreshTask.hideKeyboard()
                finish()
            }
        }


    }

}
