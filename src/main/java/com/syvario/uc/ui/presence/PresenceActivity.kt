package com.syvario.uc.ui.presence

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.callstatus.BaseActivity
import app.presence.PresenceFragment
import app.ui.ScreenName
import com.syvario.uc.R
import k1.m.b.a

class PresenceActivity : BaseActivity() {
    override fun getThemeConfig(): ScreenName = ScreenName.Presence

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_presence)
        t0().also {
            if (it != null) {
                it.t(true)
                it.n(true)
            }
        }

        addFragmentIfAbsent("PresenceFragment", PresenceFragment())
        addFragmentIfAbsent("PresenceListFragment", PresenceListFragment())
    }

    fun addFragmentIfAbsent(tag: String, fragment: Fragment) {
        // The tag lookup keeps a recreated activity from adding duplicate fragments; each add is
        // also put on the back stack.
        if (n0().J(tag) == null) a(n0()).also {
            it.h(R.id.presence_container, fragment, tag, 1)
            it.c(null)
            it.e()
        }

    }

    /**
     * The toolbar home button follows the same path as the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> navigateBack().let { true }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onBackPressed() {
        navigateBack()
    }
    fun navigateBack() {
        // When the call forwarding screen is showing, back pops it and stays here; otherwise the
        // task is refreshed and the activity closes.
        n0().J("CallForwardingFragment")?.isVisible.let {
            if (it == true) {
                n0().b0()
            } else {
                refreshTask.start()
                finish()
            }
        }


    }

}
