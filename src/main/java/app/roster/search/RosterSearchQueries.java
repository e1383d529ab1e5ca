/*
 * Holds one SQL string and no behaviour, and the private constructor blocks instances. The string
 * is a two-branch UNION ALL whose contact and group SELECTs list the same 21 columns in the same
 * order, so any column added to one branch must be added at the same place in the other. The %1$s
 * and %2$s markers are positional format specifiers, so a literal percent sign in this SQL would
 * have to be written %%.
 */
package app.roster.search;

/**
 * The roster search SQL. TEMPLATE takes the contact subquery (%1$s) and the group subquery (%2$s),
 * each giving _id and presence rows, and returns one row per contact and per group with the
 * columns RosterSearchRepository2.readRosterItems reads. Its values are the named arguments
 * :LOCALUSERJID (the owner of the favorites group), :CURRENTCONVERSATIONID (whose membership is
 * shown) and :PATIENTCONTEXT (the only patient group listed), which RosterSearchFunction binds.
 */
public final class RosterSearchQueries {

    /**
     * Contact rows always get type 0, and the columns that only groups fill are NULL or 0 for
     * them. A contact is a favorite when it belongs to a type-2 group named :LOCALUSERJID, and its
     * joined_conversation is NULL when it has no row for :CURRENTCONVERSATIONID. Group rows map
     * the group type: 3 stays 3, 4 stays 4, 5 becomes 7 and any other becomes 2, matching
     * EntryType UNIT, PATIENT, DEPARTMENT_GROUP and GROUP. The trailing WHERE belongs to the group
     * SELECT only, so a type-4 group named other than :PATIENTCONTEXT is dropped while contacts
     * are never filtered. prev_presence repeats presence in both branches.
     */
    public static final String TEMPLATE =
            "SELECT c._id                 AS _id, \n" +
            "       0                     AS type, \n" +
            "       c.full_name           AS name, \n" +
            "       rc.presence           AS presence, \n" +
            "       rc.presence           AS prev_presence, \n" +
            "       c.title               AS title, \n" +
            "       c.post_nominal        AS post_nominal, \n" +
            "       0                     AS is_title_a_role, \n" +
            "       c.status              AS status, \n" +
            "       c.unit                AS unit, \n" +
            "       NULL                  AS department_id, \n" +
            "       c.department          AS department_name, \n" +
            "       NULL                  AS room_number, \n" +
            "       NULL                  AS record_number, \n" +
            "       c.phone_number        AS phone_number, \n" +
            "       0                     AS members, \n" +
            "       0                     AS available_members, \n" +
            "       0                     AS away_members, \n" +
            "       0                     AS mine, \n" +
            "       EXISTS (SELECT 1 FROM contact_group AS fcg \n" +
            "               INNER JOIN groups AS f ON fcg.[group] = f._id \n" +
            "               WHERE fcg.contact = c._id AND f.type = 2 AND f.name = :LOCALUSERJID) AS favorite, \n" +
            "       (SELECT cc.joined FROM contact_conversations AS cc \n" +
            "        WHERE cc.contact = c._id AND cc.conversation = :CURRENTCONVERSATIONID) AS joined_conversation \n" +
            "FROM (%1$s) AS rc \n" +
            "INNER JOIN contacts AS c ON rc._id = c._id \n" +
            "UNION ALL \n" +
            "SELECT CAST(g._id AS TEXT)   AS _id, \n" +
            "       (CASE g.type WHEN 3 THEN 3 WHEN 4 THEN 4 WHEN 5 THEN 7 ELSE 2 END) AS type, \n" +
            "       g.name                AS name, \n" +
            "       rg.presence           AS presence, \n" +
            "       rg.presence           AS prev_presence, \n" +
            "       NULL                  AS title, \n" +
            "       NULL                  AS post_nominal, \n" +
            "       0                     AS is_title_a_role, \n" +
            "       NULL                  AS status, \n" +
            "       NULL                  AS unit, \n" +
            "       NULL                  AS department_id, \n" +
            "       NULL                  AS department_name, \n" +
            "       g.room_number         AS room_number, \n" +
            "       g.record_number       AS record_number, \n" +
            "       NULL                  AS phone_number, \n" +
            "       g.total_count         AS members, \n" +
            "       g.available_count     AS available_members, \n" +
            "       g.unavailable_count   AS away_members, \n" +
            "       g.my_group            AS mine, \n" +
            "       (g.type = 2)          AS favorite, \n" +
            "       NULL                  AS joined_conversation \n" +
            "FROM (%2$s) AS rg \n" +
            "INNER JOIN groups AS g ON rg._id = g._id \n" +
            "WHERE g.type != 4 OR g.name = :PATIENTCONTEXT \n";

    private RosterSearchQueries() {
    }
}
