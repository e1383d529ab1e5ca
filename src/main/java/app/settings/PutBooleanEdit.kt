/*
 * An editor action that writes one boolean under its key, run by
 * PreferenceRepository.editPreferences.
 */
package app.settings

import android.content.SharedPreferences

class PutBooleanEdit(private val key: String, private val value: Boolean) : (SharedPreferences.Editor) -> Unit
{
	override fun invoke(edit: SharedPreferences.Editor)
	{
		edit.putBoolean(key, value)
	}
}
