/*
 * Directory screen that newInstance creates with DirectoryRootArgs stored under "args". Confirming
 * a dialog reloads the directory; cancelling disposes the current load subscription and cancels
 * any outstanding paginator requests.
 */
package app.directory3

import android.os.Bundle
import app.ui.common.DialogCallbacks

class DirectoryFragment2 : DirectoryFragment(), DialogCallbacks {
    companion object {
        @JvmStatic
        fun newInstance(): DirectoryFragment2 {
            val directoryFragment = DirectoryFragment2()
            val arguments = Bundle()
            arguments.putParcelable("args", DirectoryArguments(DirectoryRootArgs))


            directoryFragment.arguments = arguments
            return directoryFragment
        }
    }

    override fun onConfirm() {
        loadDirectory()
    }

    override fun onCancel() {
        loadSubscription.dispose()

        scrollPaginator?.let {
            it.cancelRequests()
        }
    }
}
