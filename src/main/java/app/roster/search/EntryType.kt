package app.roster.search

/**
 * Kind of a directory entry, with the numeric code the roster search tables store in their "type"
 * column (3 is a unit, 5 a department).
 */
enum class EntryType(val typeCode: Int) {
    USER(0),
    CONTACT(1),
    GROUP(2),
    UNIT(3),
    PATIENT(4),
    DEPARTMENT(5),
    PLACE(6),
    DEPARTMENT_GROUP(7),
    EXTERNAL_CALLED(8),
    EXTERNAL_PHONE_NO(9),
    INTERNAL_CALLED(10),
    UNKNOWN(-1)
}
