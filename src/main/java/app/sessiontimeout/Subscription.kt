/*
 * Declares an empty marker interface named Subscription, with no members.
 */
package app.sessiontimeout

interface Subscription
