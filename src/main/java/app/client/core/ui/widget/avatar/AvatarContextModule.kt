package app.client.core.ui.widget.avatar

import android.content.Context

/** Dependency module of an avatar widget: the context the widget was inflated in. */
class AvatarContextModule(val context: Context)
