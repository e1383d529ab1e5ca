package app.alert

import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The app's FloatingActionButton fork named show() p() and hide() i(); these keep the alert
 * dialog's calls on Material's button.
 */
fun FloatingActionButton.p() = show()

fun FloatingActionButton.i() = hide()
