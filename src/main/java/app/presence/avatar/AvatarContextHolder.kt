/*
 * Takes an Android Context at construction but keeps no field for it.
 */
package app.presence.avatar

import android.content.Context

class AvatarContextHolder(context: Context) {
}
