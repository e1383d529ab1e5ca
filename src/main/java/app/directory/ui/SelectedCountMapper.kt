/*
 * Ignores the incoming count and always returns the too-many-selected text built from the
 * configured maximum participant count, unchecked-cast to R.
 */
package app.directory.ui

import io.reactivex.rxjava3.functions.Function

class SelectedCountMapper<T, R>(val manager: DirectoryMultiSelectManager) : Function<T, R?> {
    override fun apply(selectedItemsCount: T): R? {
        val tooMany = manager.resources.tooManySelectedMessage(
                manager.configurationRepository.maxAllowableParticipants
        )
        return tooMany as R?
    }

}
