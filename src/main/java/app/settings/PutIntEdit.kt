/*
 * An editor action that writes one int under its key, for use with
 * PreferenceRepository.editPreferences.
 */
package app.settings

import android.content.SharedPreferences

class PutIntEdit(private val key: String, private val value: Int) : (SharedPreferences.Editor) -> Unit
{
	override fun invoke(edit: SharedPreferences.Editor)
	{
		edit.putInt(key, value)
	}
}
