/*
 * Inflates bottom_menu_layout, and in onViewCreated builds an ArrayAdapter over a copy of items
 * and attaches it to the list. updateItems replaces the listener and items and refreshes the
 * adapter if one exists. Before the view is created only the fields change, and the adapter picks
 * them up later. Clicking an enabled row disables the list, reports the item id and dismisses.
 * Destruction then calls onDismissed, so a selection is followed by that call as well.
 */
package app.ui.bottommenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import app.util2.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

/**
 * A bottom sheet menu that lists [BottomMenuViewModel] items and reports the picked one
 * to its [BottomMenuListener].
 */
open class BottomMenuDialog : BottomSheetDialogFragment() {
    /**
     * A plain field, so a fragment the system recreates has no listener until updateItems is
     * called again.
     */
    var listener: BottomMenuListener? = null

    var items: List<BottomMenuViewModel> = emptyList()

    var adapter: ArrayAdapter<BottomMenuViewModel>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.bottom_menu_layout,
            container,
            false
        )
    }

    fun updateItems(listener: BottomMenuListener, items: List<BottomMenuViewModel>) {
        this.listener = listener
        this.items = items
        // The adapter is null until onViewCreated, so these safe calls do nothing before then.
        this.adapter?.clear()
        this.adapter?.addAll(items)
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction, whether or not an item was picked, so the listener hears of
        // cancellation as well as selection.
        listener?.onDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is detached, it returns before any adapter exists. The list then stays
        // empty and later updateItems calls only store fields.
        if (activity == null) return
        val listView = requireView().findViewById<ListView>(R.id.bottom_menu_items_list)
        adapter = object : ArrayAdapter<BottomMenuViewModel>(
            requireActivity(),
            0,
            ArrayList(this@BottomMenuDialog.items)
        ) {
            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val layoutInflater =
                    activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Reuses a recycled row when the ListView offers one and inflates a new row only
                // when none is given.
                val localConvertView = if(convertView == null) {
                    layoutInflater.inflate(R.layout.bottom_menu_item, parent, false)
                } else convertView
                val item = getItem(position)
                val label = localConvertView.findViewById<TextView>(R.id.bottom_menu_item_label)
                label?.setText(item?.label)
                val icon = localConvertView.findViewById<ImageView>(R.id.bottom_menu_item_avatar)
                icon?.setVisibility(ViewUtils.visibilityOfFalse(item?.icon != null))
                icon?.setImageDrawable(item?.icon)
                val selected = localConvertView.findViewById<ImageView>(R.id.bottom_menu_item_selected)
                selected?.setVisibility(ViewUtils.visibilityOfFalse(item?.selected ?: false))
                // A missing item counts as enabled. Disabled rows stay visible but are dimmed
                // through dimAlpha.
                val isEnabled = item?.isEnabled?:true
                localConvertView.setEnabled(isEnabled)
                localConvertView.setAlpha(ViewUtils.dimAlpha(isEnabled))
                return localConvertView
            }
        }
        listView.setOnItemClickListener(AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            adapter?.getItem(position)?.let { item ->
                if(!item.isEnabled) {
                    return@OnItemClickListener
                }
                val listView = requireView().findViewById<ListView>(R.id.bottom_menu_items_list)
                // Stops a quick second tap from reporting another selection before the dismissal
                // finishes.
                listView.isEnabled = false // Disable the list view after the first click
                listener?.onItemSelected(item.id)
                // Dismissal destroys the fragment, so onDismissed follows onItemSelected.
                dismiss()
            }
        })
        listView?.setAdapter(adapter)
    }
}
