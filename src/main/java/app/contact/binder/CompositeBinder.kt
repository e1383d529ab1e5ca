/*
 * Fans one patient view model out to several callbacks: the vararg binders are copied into a list
 * at construction, and onResult calls each in the order given.
 */
package app.contact.binder

import app.callback.Callback
import com.syvario.uc.ui.DirectoryModel

class CompositeBinder(vararg binders: Callback<DirectoryModel.PatientViewModel>) : Callback<DirectoryModel.PatientViewModel> {
    private var binders: List<Callback<DirectoryModel.PatientViewModel>>

    init {
        this.binders = binders.toList()
    }

    override fun onResult(model: DirectoryModel.PatientViewModel) {
        binders.forEach { it.onResult(model) }
    }
}
