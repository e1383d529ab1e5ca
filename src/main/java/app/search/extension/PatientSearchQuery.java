/*
 * PATIENT-scope search that carries only name, term and patient; filters and categories are never
 * sent.
 */
package app.search.extension;

import app.roster.search4.RosterScope;

public class PatientSearchQuery extends SearchQuery
{
    public PatientSearchQuery(String name,
                              String term,
                              String patient)
    {
        super(name, term, patient, RosterScope.PATIENT, null, null);
    }
}
