/*
 * An editor action that writes one string under its key. With a null value, SharedPreferences
 * removes the key.
 */
package app.settings

import android.content.SharedPreferences

class PutStringEdit(private val key: String, private val value: String?) : (SharedPreferences.Editor) -> Unit
{
	override fun invoke(edit: SharedPreferences.Editor)
	{
		edit.putString(key, value)
	}
}
