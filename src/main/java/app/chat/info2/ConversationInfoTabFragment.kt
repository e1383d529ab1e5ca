package app.chat.info2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callstatus.BaseFragment
import com.syvario.uc.R

/**
 * Hosts the conversation-info list inside a tab layout.
 */
class ConversationInfoTabFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }


    /**
     * Reads the conversation id from this fragment's "conversation_id" argument, falling back to
     * an empty string. It wraps the id in ChatInfoFragmentArguments under the "args" key, which
     * ItemModel.onCreate reads back. Using replace rather than add means a recreated view swaps
     * out the old child instead of stacking a second one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.conversation_info_tab_layout, container, false)

        val deepLinkChildFragmentManager = childFragmentManager

        val tabIndex = DEFAULT_INDEX
        val convoId = arguments?.getString("conversation_id") ?: ""

        val fragment = ItemModel() .apply {
            arguments = Bundle().apply {
                putParcelable("args", ChatInfoFragmentArguments(convoId))
            }
        }

        deepLinkChildFragmentManager
                .beginTransaction()
                .replace(R.id.conversation_info_container,
                        fragment, null)
                .commit()

        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
