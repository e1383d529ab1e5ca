/*
 * Wraps SharedPreferences reads and writes. Each put builds a single edit object, which
 * editPreferences runs on a fresh editor.
 */
package app.settings

import android.content.SharedPreferences

open class PreferenceRepository(val sharedPreferences: SharedPreferences)
{
	fun editPreferences(block: (SharedPreferences.Editor) -> Unit)
	{
		sharedPreferences.edit().apply {

			block(this)
			// apply() makes the change visible to later reads at once and writes it to disk
			// asynchronously, so callers never block.
			apply()
		}
	}

	fun getString(key: String, defaultValue: String? = null): String?
	{
		return sharedPreferences.getString(key, null)
	}

	fun putString(key: String, value: String?)
	{
		PutStringEdit(key, value).let(::editPreferences)
	}

	fun getBoolean(key: String, defaultValue: Boolean): Boolean
	{
		return sharedPreferences.getBoolean(key, defaultValue)
	}

	fun putBoolean(key: String, value: Boolean)
	{
		PutBooleanEdit(key, value).let(::editPreferences)
	}
}
