/*
 * Abstract IQ that serializes a roster search request into an extension:iq:search query element.
 * Subclasses fix the scope and decide which of name, patient, filters and categories are set.
 * getChildElementXML then emits only the parts that are non-null, and for lists, non-empty.
 */
package app.search.extension;

import app.roster.search4.RosterCategoryType;
import app.roster.search4.RosterFilterType;
import app.roster.search4.RosterScope;

import java.util.List;
import java.util.Locale;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

abstract public class SearchQuery extends IQ
{
    /**
     * Any of these may be null; a null field is left out of the XML rather than sent empty.
     */
    public final String name;
    public final String term;
    public final String patient;
    public final RosterScope scope;
    public final List<RosterFilterType> filters;
    public final List<RosterCategoryType> categories;

    public SearchQuery(String name,
                       String term,
                       String patient,
                       RosterScope scope,
                       List<RosterFilterType> filters,
                       List<RosterCategoryType> categories)
    {
        this.name = name;
        this.term = term;
        this.patient = patient;
        this.scope = scope;
        this.filters = filters;
        this.categories = categories;
    }

    @Override
    public String getChildElementXML()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<query xmlns=\"")
          .append("extension:iq:search")
          .append("\" type=\"")
          .append(this.scope.toString()
                            .toLowerCase(Locale.ROOT))
          .append("\"");
        // Every user-supplied value goes through StringUtils.escapeForXML before it is put into the XML.
        if(null != this.name)
        {
            sb.append(" name=\"")
              .append(StringUtils.escapeForXML(this.name))
              .append("\"");
        }
        if(null != this.patient)
        {
            sb.append(" patient=\"")
              .append(StringUtils.escapeForXML(this.patient))
              .append("\"");
        }
        sb.append(">");

        if(null != this.term)
        {
            sb.append("<term>")
              .append(StringUtils.escapeForXML(this.term))
              .append("</term>");
        }
        // A null list and an empty list both produce no wrapper element, so the two serialize
        // identically.
        if((null != this.filters) && (this.filters.size() > 0))
        {
            sb.append("<filters>");
            for(int i = 0; i < this.filters.size(); i++)
            {
                // Each filter becomes its own element from its toString, so two filters give
                // <filters><filter>A</filter><filter>B</filter></filters>.
                sb.append("<filter>")
                  .append(StringUtils.escapeForXML(this.filters.get(i)
                                                       .toString()))
                  .append("</filter>");
            }
            sb.append("</filters>");
        }
        if((null != this.categories) && (this.categories.size() > 0))
        {
            sb.append("<categorize>");
            for(int i = 0; i < this.categories.size(); i++)
            {
                sb.append("<include>")
                  .append(StringUtils.escapeForXML(this.categories.get(i)
                                                          .toString()))
                  .append("</include>");
            }
            sb.append("</categorize>");
        }
        // The query element is always closed, so a scope-only search still sends a well-formed
        // empty query element.
        sb.append("</query>");
        return (sb.toString());
    }
}
