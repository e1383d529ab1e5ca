/*
 * Wraps an SSOLogoutActivity in a field that Java callers read directly through JvmField.
 */
package app.auth.saml

import com.syvario.uc.ui.sso.SSOLogoutActivity

class SsoLogoutHolder(@JvmField val activity: SSOLogoutActivity)
