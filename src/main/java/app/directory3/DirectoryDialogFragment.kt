/*
 * A bottom-sheet dialog fragment that shows directory tabs in a ViewPager and acts as a view whose
 * behaviour is driven by a callbacks object. In onCreate it gets the pager adapter and the
 * callbacks from an injected component. In onViewCreated it wires up the pager, the tab ribbon,
 * the buttons and the back key, and then asks the callbacks to load ribbon items, which arrive
 * back through showItems. showItems registers this fragment as a back stack listener on every
 * nested fragment manager, so changes to nested back stacks post refresh runnables. activeFragment
 * finds the nested fragment that holds a back stack, which isSearching and showEmpty use.
 * KeyboardVisibilityHelper hides the actions bar while the keyboard is open; it is created in
 * onStart and its listener is removed again in onStop.
 */
package app.directory3

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import biz.laenger.android.vpbs.BottomSheetUtils
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialogFragment

import com.syvario.uc.R
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.view.ViewPager
import com.syvario.uc.ui.widget.HeaderConstraintLayout
import com.syvario.uc.ui.widget.RibbonTabLayout
import com.syvario.uc.ui.widget.TextView

import app.chat.info.FragmentModule
import app.chat.info.ParticipantRole
import app.ui.common.ConnectionState
import app.event.EventBusWrapper
import app.device.view.toVisibility
import app.util.SafeClickListener
import app.util.orElseGet

class DirectoryDialogFragment : ViewPagerBottomSheetDialogFragment(), DirectoryView, androidx.fragment.app.FragmentManager.OnBackStackChangedListener {

  /**
   * Set in onCreate from the component. showItems replaces its tabs and fragments.
   */
  var pagerAdapter: DirectoryPagerAdapter? = null

  /**
   * The dialog window's design_bottom_sheet frame, looked up in onStart. It stays null until then,
   * and getItemCount depends on that.
   */
  var bottomSheet: FrameLayout? = null

  /**
   * Replaced on every onStart. The previous helper's layout listener is removed first, so only one
   * stays registered.
   */
  var keyboardHelper: KeyboardVisibilityHelper? = null

  /**
   * The last value passed to setVisible. The keyboard listener reads it and restores the actions
   * bar only when it is true.
   */
  var actionsVisible: Boolean = true

  var callbacks: DirectoryCallbacks? = null

  override fun showActions(clinicalContext: ParticipantRole) {
    requireView().findViewById<RibbonTabLayout>(R.id.directory_dialog_ribbon_tabs)
        .run { this.setClinicalContext(clinicalContext) }

    requireView().findViewById<HeaderConstraintLayout>(R.id.directory_header)
        .run { this.setClinicalContext(clinicalContext) }
  }

  override fun isLoading(): Boolean {
    // Counts DirectoryDialogFragment instances in the host activity's fragment manager. It returns
    // true only when it finds none or there is no activity, so a dialog that has been added
    // reports false.
    return (activity?.supportFragmentManager?.fragments?.filterIsInstance<DirectoryDialogFragment>()?.size ?: 0) == 0
  }

  /**
   * Both runnables are posted to the view's queue rather than run inline, and neither runs when
   * the view is null.
   */
  override fun onBackStackChanged() {
    view?.post(BottomSheetUpdateRunnable(this))
    view?.post(ButtonStateUpdater(this))
  }

  override fun getItemCount(): Int {
    val behavior = bottomSheet?.let { ViewPagerBottomSheetBehavior.from(it) }
    // Reads the sheet behaviour's current state, and falls back to 5 while bottomSheet has not
    // been found yet.
    return behavior?.state ?: 5
  }

  override fun showTitle(text: String) {
    requireView().findViewById<TextView>(R.id.directory_action_button).run {
      this.text = text
    }
  }

  override fun showError(title: String) {
    requireView().findViewById<TextView>(R.id.directory_header_text).run {
      this.text = title
    }
  }

  override fun setButtonEnabled(visible: Boolean) {
    requireView().findViewById<ImageView>(R.id.directory_back_button).run {
      this.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  override fun setSearchEnabled(visible: Boolean) {
    requireView().findViewById<TextView>(R.id.directory_action_button).run {
      // INVISIBLE keeps the button's layout space, unlike the GONE used for the back button.
      this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
  }

  override fun isSearching(): Boolean {
    var isVisible = false
    return try {
      // Checks the active fragment's child back stack first, then this dialog's own. Any entry in
      // either one means true, and any exception gives false.
      if (isAdded && (activeFragment?.childFragmentManager?.backStackEntryCount ?: 0) > 0) {
        isVisible = true
      } else if (childFragmentManager.backStackEntryCount > 0) {
        isVisible = true
      }
      isVisible
    } catch (ignore: Exception) {
      false
    }
  }

  override fun showItems(model: MutableList<DirectoryRibbonPagerModel>) {
    pagerAdapter?.apply {
      tabs = model
      // Creates one new fragment per model entry, in the same order, so index i of fragments
      // matches index i of tabs.
      fragments = model.map { pickerOption ->
        fragmentFactory.create(pickerOption.type)
      }.toMutableList()
      notifyDataSetChanged()
    }
    // Reports the tab at the pager's current position with false, the same flag the first
    // onPageSelected call passes.
    callbacks?.setCurrentItem(pagerAdapter?.tabAt(requireView().findViewById<ViewPager>(R.id.directory_dialog_view_pager).currentItem), false)

    // Deferred to the view's message queue, so it runs after the adapter update above has been
    // applied.
    view?.post {
      val fragmentManagers = ArrayList<androidx.fragment.app.FragmentManager>()
      pagerAdapter?.let { adapter ->
        for (i in 0 until adapter.count) {
          fragmentManagers.addAll(collectChildFragmentManagers(adapter.getItem(i)))
        }
      }

      // Registers this fragment as back stack listener on every nested fragment manager.
      val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.trampoline()
      // The trampoline scheduler runs everything on the calling thread, so every listener is added
      // inside this posted runnable before it returns. Errors are swallowed.
      io.reactivex.rxjava3.core.Single.just(fragmentManagers).subscribeOn(scheduler).observeOn(scheduler).flattenAsObservable(
          io.reactivex.rxjava3.functions.Function<List<androidx.fragment.app.FragmentManager>, Iterable<androidx.fragment.app.FragmentManager>> { it }
      ).subscribe(
          io.reactivex.rxjava3.functions.Consumer<androidx.fragment.app.FragmentManager> { it.addOnBackStackChangedListener(this@DirectoryDialogFragment) },
          io.reactivex.rxjava3.functions.Consumer<Throwable> { }
      )
    }
  }

  /**
   * Depth-first, descendants before the fragment itself. For a page A whose only child B has no
   * children, the result is [B.childFragmentManager, A.childFragmentManager]. An exception stops
   * the walk and returns what has been collected so far.
   */
  fun collectChildFragmentManagers(fragment: Fragment): List<androidx.fragment.app.FragmentManager> {
    val fragments = ArrayList<androidx.fragment.app.FragmentManager>()
    try {
      val fragmentManager = fragment.childFragmentManager
      val childFragmentManagers = fragmentManager.fragments
      fragments.addAll(childFragmentManagers.flatMap { collectChildFragmentManagers(it) })
      fragments.add(fragment.childFragmentManager)
    } catch (ignore: Exception) {}
    return fragments
  }

  override fun showEmpty() {
    (activeFragment?.childFragmentManager).orElseGet { childFragmentManager }.popBackStack()
  }

  override fun setRefreshing(refreshing: Boolean) {
    requireView().findViewById<ImageView>(R.id.directory_keypad_button).run {
      this.visibility = if (refreshing) View.VISIBLE else View.GONE
    }
  }

  override fun setPageCount(color: Int) {
    requireView().findViewById<ImageView>(R.id.directory_keypad_button).run {
      // The keypad icon and the action button text get the same colour.
      this.drawable.setTint(color)
    }
    requireView().findViewById<TextView>(R.id.directory_action_button).run {
      this.setTextColor(color)
    }
  }

  override fun setMultiSelect(isMultiSelect: Boolean) {
    view?.findViewById<RelativeLayout>(R.id.directory_dialog_tooltip_container)?.run {
      this.visibility = isMultiSelect.toVisibility()
    }
  }

  override fun setCloseable(isEnabled: Boolean) {
    requireView().findViewById<ImageView>(R.id.directory_keypad_button).run {
      this.isEnabled = isEnabled
      // A disabled keypad button stays visible but is drawn at half opacity.
      this.alpha = if (isEnabled) 1.0f else 0.5f
    }
  }

  override fun dismiss() {
    try {
      // Removes this fragment with commitAllowingStateLoss, so the removal does not throw after
      // state has been saved. Failures are ignored, and super.dismiss still runs.
      activity?.supportFragmentManager?.run {
        beginTransaction().apply {
          remove(this@DirectoryDialogFragment)
          commitAllowingStateLoss()
        }
      }
    } catch (ignore: Exception) {}
    super.dismiss()
  }

  override fun setVisible(visible: Boolean) {
    actionsVisible = visible
    requireView().findViewById<RelativeLayout>(R.id.directory_dialog_actions_container).run {
      this.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  // Follows the first child of each level down to the deepest fragment.
  fun findLeafFragment(rootFragment: Fragment?): Fragment? {
    // For root A whose first child is B, whose first child is C, which has no children, the result
    // is C. A null root gives null.
    return (rootFragment?.run {
      val children = childFragmentManager?.fragments
      if (children.isNullOrEmpty()) null else children.first()
    }?.let(::findLeafFragment)) ?: rootFragment
  }

  val activeFragment: Fragment?
    get() {
      try {
        // The pager adapter's fragment for the currently shown page.
        val fragment = pagerAdapter?.getItem(requireView().findViewById<ViewPager>(R.id.directory_dialog_view_pager).currentItem)
        val rootLeafFragment = findLeafFragment(fragment)

        var currentFragment: Fragment? = null
        var childFrag = rootLeafFragment

        // Walks up from the leaf until an ancestor holds a back stack or this dialog is reached.
        while (currentFragment == null) {
          val parentFrag = childFrag?.parentFragment
          // Stops at the top of the page's fragment tree, or when the parent is this dialog.
          if (parentFrag == null || parentFrag == this) break
          currentFragment = findNestedFragmentWithChildren(parentFrag)
          childFrag = parentFrag
        }

        // Without an ancestor that holds a back stack, this is the leaf itself. Any exception in
        // the walk makes the getter return null.
        return currentFragment ?: rootLeafFragment
      } catch (ignore: Exception) {
      }
      return null
    }

  fun findNestedFragmentWithChildren(parentFragment: Fragment?): Fragment? {
    // Returns parentFragment itself when its child manager has back stack entries. Otherwise it
    // returns the first direct child whose subtree has such a manager, which is that child and not
    // the deeper match.
    val parentHasChildren = (parentFragment?.childFragmentManager?.backStackEntryCount ?: 0) > 0
    if (parentHasChildren) return parentFragment
    return parentFragment?.childFragmentManager?.fragments?.firstOrNull { childFragment ->
      findNestedFragmentWithChildren(childFragment) != null
    }
  }

  override fun clearSelection() {
    pagerAdapter?.notifyDataSetChanged()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Sets the window animations once the dialog window exists.
    dialog?.window?.attributes?.run {
      windowAnimations = R.style.DialogAnimation
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    callbacks?.onCancel()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    CoreApplication.instance.run {
      componentHolder().withComponent { xmppComponent ->
        val args = arguments?.getParcelable<DirectoryDialogArguments>("args")
        xmppComponent
            .directoryDialogComponent(FragmentModule(this@DirectoryDialogFragment), DirectoryDialogArgumentsHolder(this@DirectoryDialogFragment, args!!))
            .run {
              this@DirectoryDialogFragment.pagerAdapter = this.directoryPagerAdapterProvider.get()
              this@DirectoryDialogFragment.callbacks = this.callbacks.get()
            }
      }
    }.orElseGet {
      // Fallback: restart at the authentication screen.
      val hostActivity = requireActivity()
      val eventBus = EventBusWrapper()
      val intent = Intent(hostActivity, AuthenticationActivity::class.java)
      // These flags clear the existing task so the authentication activity starts in a fresh one.
      // The host activity is also finished.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
      hostActivity.startActivity(intent)
      hostActivity.finish()
    }

    // After the component is set up, this dialog also listens to its own child back stack, so
    // nested transactions trigger the same refresh as in onBackStackChanged.
    callbacks?.onAttach()
    childFragmentManager.addOnBackStackChangedListener(this)
    // Called in onCreate, before the dialog is built. Style 0 is DialogFragment.STYLE_NORMAL.
    setStyle(0, R.style.ModalDirectoryStyle)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_directory_dialog, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    callbacks?.onDetach()
  }

  override fun onPause() {
    super.onPause()
    callbacks?.onPause()
  }

  override fun onResume() {
    super.onResume()
    callbacks?.onSubmit()
  }

  override fun onStart() {
    super.onStart()
    // Sets the sheet state on every start, through the behaviour attached to the content view's
    // parent.
    ViewPagerBottomSheetBehavior.from(view?.parent as? View)?.setState(3)
    val window = dialog?.window
    // Lightens the window dim to a quarter.
    window?.attributes = window?.attributes?.apply {
      dimAmount = 0.25f
    }

    bottomSheet = window?.findViewById(R.id.design_bottom_sheet)

    // The sheet frame draws no background, so only the inflated layout's own background shows.
    bottomSheet?.setBackgroundResource(android.R.color.transparent)
    keyboardHelper?.run {
      decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
    // When there is no activity, keyboardHelper becomes null and no listener is registered.
    keyboardHelper = activity?.run {
      KeyboardVisibilityHelper(this, view?.findViewById<RelativeLayout>(R.id.directory_dialog_actions_container))
    }
  }

  override fun onStop() {
    super.onStop()
    // Paired with the registration in onStart, so no listener outlives the stopped dialog.
    keyboardHelper?.run {
      decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<ViewPager>(R.id.directory_dialog_view_pager).run {
      this.adapter = pagerAdapter
    }
    requireView().findViewById<ViewPager>(R.id.directory_dialog_view_pager).run {
      this.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
        // Stays at -1 until the first selection. The first onPageSelected therefore passes false
        // as the second argument, and later calls pass true.
        var lastPage = -1

        override fun onPageSelected(position: Int) {
          callbacks?.setCurrentItem(pagerAdapter?.tabs?.getOrNull(position), lastPage > -1)
          lastPage = position

          this@DirectoryDialogFragment.view?.post(BottomSheetUpdateRunnable(this@DirectoryDialogFragment))
        }
      })
    }
    requireView().findViewById<ViewPager>(R.id.directory_dialog_view_pager).run {
      // Keeps two pages on each side of the current one alive.
      this.offscreenPageLimit = 2
    }
    requireView().findViewById<RibbonTabLayout>(R.id.directory_dialog_ribbon_tabs).run {
      this.setupWithViewPager(requireView().findViewById(R.id.directory_dialog_view_pager))
    }
    val pager = requireView().findViewById<ViewPager>(R.id.directory_dialog_view_pager)
    // Looks for the ancestor that carries the bottom sheet behavior.
    var bottomSheetParent: View? = pager
    // Walks up from the pager until a view's CoordinatorLayout params carry a
    // ViewPagerBottomSheetBehavior. If none is found, it ends at null.
    while (bottomSheetParent != null) {
      val layoutParams = bottomSheetParent.layoutParams
      if (layoutParams is CoordinatorLayout.LayoutParams && layoutParams.behavior is ViewPagerBottomSheetBehavior<*>) {
        break
      }
      bottomSheetParent = bottomSheetParent.parent as? View
    }
    if (bottomSheetParent != null) {
      // The library listener keeps the sheet's nested-scroll tracking in step with the selected
      // page.
      pager.addOnPageChangeListener(BottomSheetUtils.BottomSheetViewPagerListener(pager, bottomSheetParent))
    }
    requireView().findViewById<TextView>(R.id.directory_cancel_button).setOnClickListener(SafeClickListener({
      callbacks?.onCancel()
    }))
    requireView().findViewById<ImageView>(R.id.directory_back_button).setOnClickListener(SafeClickListener({
      onBackRequested()
    }))
    requireView().findViewById<ImageView>(R.id.directory_keypad_button).setOnClickListener(SafeClickListener({
      callbacks?.openCallDialog()
    }))
    requireView().findViewById<TextView>(R.id.directory_action_button).setOnClickListener(SafeClickListener({
      // Passes the state that showMenu last stored on the button.
      callbacks?.onConnectionStateChanged(requireView().findViewById<TextView>(R.id.directory_action_button).widgetState)
    }))
    requireView().findViewById<ImageView>(R.id.tooltip_action_button).setOnClickListener(SafeClickListener({
      callbacks?.onTooltipDismissed()
    }))

    view.apply {
      // The root view needs focus to receive key events.
      isFocusableInTouchMode = true
      requestFocus()
      setOnKeyListener { _, _, event ->
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
          onBackRequested()
          true
        } else {
          false
        }
      }
    }

    // Requested last, after the pager, tabs and listeners are in place.
    callbacks?.loadRibbonItems()
  }

  /**
   * The back button and the back key both end here. The dialog closes only if the callbacks act on
   * it.
   */
  fun onBackRequested() {
    callbacks?.onCloseRequested()
  }

  override fun setSelectedIndex(index: Int) {
    requireView().findViewById<ViewPager>(R.id.directory_dialog_view_pager).run {
      // The move is immediate, not animated.
      this.setCurrentItem(index, false)
    }
  }

  override fun showMenu(state: ConnectionState) {
    requireView().findViewById<TextView>(R.id.directory_action_button).run {
      this.widgetState = state
    }
    requireView().findViewById<TextView>(R.id.directory_action_button).run {
      // The button stays clickable but is dimmed for any state other than ENABLED.
      this.alpha = if (state == ConnectionState.ENABLED) 1.0f else 0.5f
    }
  }

  // Hides the actions bar while the soft keyboard takes more than a tenth of the screen height.
  inner class KeyboardVisibilityHelper(act: Activity, val actionsContainer: View?) {

    val decorView: View = act.window.decorView
    /**
     * With screenHeight 2000 and r.bottom 1200, keypadHeight is 800, which exceeds 200, so the bar
     * is hidden. With r.bottom 1950 it is 50, so visibility follows actionsVisible.
     */
    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
      val r = Rect()
      decorView.getWindowVisibleDisplayFrame(r)

      val screenHeight = decorView.context.resources.displayMetrics.heightPixels
      val keypadHeight = screenHeight - r.bottom.toDouble()

      if (keypadHeight > screenHeight * 0.1) {
        actionsContainer?.visibility = View.GONE
      } else {
        actionsContainer?.visibility = if (actionsVisible) View.VISIBLE else View.GONE
      }
    }

    init {
      // Registered when the helper is built. The owner must remove it through decorView and
      // layoutListener, as onStart and onStop do.
      decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(args: DirectoryDialogArguments) = DirectoryDialogFragment().apply {
      arguments = Bundle().apply {
        putParcelable("args", args)
      }
    }
  }

}
