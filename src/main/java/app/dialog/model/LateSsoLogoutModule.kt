/*
 * Dagger module with no bindings, passed in when the logout dialog requests its presenter.
 */
package app.dialog.model

import dagger.Module

@Module
class LateSsoLogoutModule
