/*
 * Shows the main menu as a NavigationView, sends item taps and the sign-out button to a presenter,
 * and applies the presenter's callbacks back onto the menu. onCreate gets the presenter and the
 * terminology mapper from the application's component, so both lateinit fields are set before any
 * view callback runs. onCreateView relabels the patients item, onViewCreated wires the listeners
 * and then starts the presenter, and onDestroy stops it. setStaffDirectoryEnabled and setLargeText
 * go through requireView, which throws when no view is attached.
 */
package app.mainmenu

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.chat.info.FragmentModule
import app.terminology.TerminologyMapper
import com.google.android.material.navigation.NavigationView
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.presence.logoutDialog.LogoutDialogFragment
import com.syvario.uc.ui.widget.Button

class MainMenuFragment : Fragment(), MainMenuView {
    lateinit var presenter: MainMenuPresenter
    lateinit var industryMapper: TerminologyMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component is built with this fragment passed twice, once in FragmentModule and once
        // in the holder. Going by the field types, voiceCallFactory() supplies the
        // MainMenuPresenter and appComponent.storageProvider() the TerminologyMapper.
        val removeWedgeComponent = (CoreApplication.instance.appComponent
            .mainMenuCallbacks(
                FragmentModule(this),
                MainMenuFragmentHolder(this)
            ))

        presenter = removeWedgeComponent.voiceCallFactory()
        industryMapper = removeWedgeComponent.appComponent.storageProvider()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        var myPatientsMenuItem: MenuItem

        val view = inflater.inflate(R.layout.main_menu_fragment, container, false)
        view.findViewById<NavigationView>(R.id.navigationView).apply {
            myPatientsMenuItem = menu.findItem(R.id.main_menu_my_patients)
            // The mapped id is resolved to text, not R.string.main_menu_my_patients itself, so
            // this label can differ from the layout's default.
            myPatientsMenuItem.setTitle(this@MainMenuFragment.getResources().getString(industryMapper.mapResourceId(R.string.main_menu_my_patients)));
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the presenter's subscriptions, which were opened in onViewCreated.
        presenter.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<NavigationView>(R.id.navigationView).apply {
            // Clearing the tint list lets each item's icon draw in its own colors instead of the
            // NavigationView's tint.
            itemIconTintList = null
        }

        requireView().findViewById<NavigationView>(R.id.navigationView)
            .setNavigationItemSelectedListener {
                // Ids not listed here fall through with no action.
                when (it.itemId) {
                    R.id.main_menu_staff_directory -> presenter.openStaffDirectory()
                    R.id.main_menu_my_groups -> presenter.openMyGroups()
                    R.id.main_menu_manage_favorites -> presenter.openManageFavorites()
                    R.id.main_menu_archive -> presenter.openArchive()
                    R.id.main_menu_help -> presenter.openHelp()
                    R.id.main_menu_settings -> presenter.openSettings()
                    R.id.main_menu_my_patients -> presenter.openMyPatients()
                }

                // Returning true marks the item as handled, so the NavigationView shows it as
                // selected.
                true
            }

        requireView().findViewById<Button>(R.id.nav_sign_out_button)
            .setOnClickListener { presenter.logout() }

        // Started last, so the presenter's first emissions find the menu and listeners already in
        // place.
        presenter.start()
    }

    override fun setStaffDirectoryEnabled(enabled: Boolean) {
        requireView().findViewById<NavigationView>(R.id.navigationView)
            .apply {
                menu.findItem(R.id.main_menu_staff_directory).isEnabled = enabled
            }
    }

    override fun showLogoutDialog() {
        activity?.let {
            // With no attached activity there is no fragment manager, so the dialog is skipped
            // without notice.
            LogoutDialogFragment().show(it.supportFragmentManager, "logoutConfirmationDialog")
        }
    }

    override fun setLargeText(largeText: Boolean) {
        // The sizes are in dp and are converted to pixels below. For example, 16 at density 2.0
        // gives 32px.
        val size = when (largeText) {
            true -> 16f
            false -> 14f
        }

        val metrics = resources.displayMetrics
        val finalSize = size * metrics.density
        // The same span instance is set on every item title.
        val span = TextSizeSpan(finalSize)

        val menu = requireView().findViewById<NavigationView>(R.id.navigationView).menu

        menu.size().let {

            // Walks indices 0 through size-1. An empty menu gives an empty range, so nothing runs.
            for (i in 0..(it - 1)) {
                val menuItem = requireView().findViewById<NavigationView>(R.id.navigationView).menu.getItem(i)

                // toString drops any earlier span, so calling this again replaces the size rather
                // than stacking spans.
                val title = menuItem.title.toString()
                val formattedTitle = SpannableString(title)
                formattedTitle.setSpan(span, 0, formattedTitle.length, 0)

                menuItem.title = formattedTitle
            }

        }

    }
}
