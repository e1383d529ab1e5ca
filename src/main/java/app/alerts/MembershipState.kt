/*
 * Membership states with sort ranks; ADDED and JOINED share rank 0.
 */
package app.alerts

enum class MembershipState(val sortOrder: Int) {
    NOT_ADDED(-1),
    ADDED(0),
    JOINED(0),
    LEFT(1);
}
