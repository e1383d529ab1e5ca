/*
 * Carries device, PIN, tab, debugging, analytics and calling policy values as one immutable
 * record. Every field is nullable and defaults to null, so a tag can be built with named arguments
 * from only the values present. Null therefore means the value was not given, which is distinct
 * from false or zero.
 */
package app.engage.query

import app.inbox.InboxMode
import app.pin.expiry.PinStatus

data class PolicyTag(
    val requireDevicePasscode: Boolean? = null,
    val disallowAppStoreDeployment: Boolean? = null,
    val requireTrustedCertificate: Boolean? = null,
    val defaultCustomTab1: InboxMode? = null,
    val defaultCustomTab2: InboxMode? = null,
    val allowUserDefinedTabs: Boolean? = null,
    val pinStatus: PinStatus? = null,
    val isPinAuthenticationEnabled: Boolean? = null,
    val pinStrength: Int? = null,
    val clientInactivityTimeout: Int? = null,
    val enableClientDebugging: Boolean? = null,
    val allowBiometricUnlock: Boolean? = null,
    val patientAccessDetails: String? = null,
    val coverageRequestAllowed: Boolean? = null,
    val disableStaffDepartments: Boolean? = null,
    val disableUsageAnalytics: Boolean? = null,
    val enableTemplateButton: Boolean? = null,
    val forwardOneOnOnes: Boolean? = null,
    val clientCallMode: String? = null,
    val enableVideoCalling: Boolean? = null,
)
