/*
 * Declares a class with no members; PhoneDialerFragment passes an instance to dialerListener.
 */
package app.ui.phonedialer

class DialerUtils
