package app.groups.members

/**
 * Holds no state; it selects the bindings of its component.
 */
class GroupMembersModule
