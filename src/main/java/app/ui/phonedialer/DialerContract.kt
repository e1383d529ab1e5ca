/*
 * Declares an interface with no members in the phone-dialer package.
 */
package app.ui.phonedialer

interface DialerContract {}
