package app.settings

import android.content.Context
import android.content.RestrictionsManager

open class RestrictionsReader(private val context: Context)
{
	/**
	 * Get an application restriction
	 * @param key for retrieval
	 * @return restriction value, or null if not set
	 */
	fun getRestriction(key: String, defaultValue: String? = null): String?
	{
		// Returns null if the service is unavailable or the key is unset; defaultValue is ignored.
		val restrictionsManager =
			context.getSystemService(Context.RESTRICTIONS_SERVICE) as? RestrictionsManager
		return restrictionsManager?.applicationRestrictions?.getString(key)
	}
}
