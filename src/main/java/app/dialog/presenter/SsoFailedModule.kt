/*
 * Dagger module with no bindings, passed in when the dialog requests its presenter.
 */
package app.dialog.presenter

import dagger.Module

@Module
class SsoFailedModule
