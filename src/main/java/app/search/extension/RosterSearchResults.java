/*
 * IQ result that carries parsed roster search items plus the exactMatch and includeGroups flags;
 * its type is set to RESULT on construction.
 */
package app.search.extension;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class RosterSearchResults extends IQ
{
    public final boolean exactMatch;
    public final boolean includeGroups;

    public final List<RosterSearchItem> results;

    public RosterSearchResults(boolean exactMatch,
                               boolean includeGroups,
                               List<RosterSearchItem> results)
    {
        setType(IQ.Type.RESULT);
        this.exactMatch = exactMatch;
        this.includeGroups = includeGroups;
        this.results = results;
    }

    public List<RosterSearchItem> getResults()
    {
        // Callers get a read-only view, and later changes to the list passed to the constructor
        // stay visible through it.
        return (Collections.unmodifiableList(this.results));
    }

    @Override
    public String getChildElementXML()
    {
        return ("");
    }
}
