/*
 * Value key pairing a group name with its ChatGroup.GroupType. equals and hashCode both compare
 * type and name, so the key works in hash-based collections. parse derives the type from the
 * name's suffix.
 */
package app.contact.cache;

import app.alerts.ChatGroup;

public class GroupKey
{
    public final String name;
    public final ChatGroup.GroupType type;

    public GroupKey(String name, ChatGroup.GroupType type)
    {
        this.name = name;
        this.type = type;
    }

    /**
     * The suffix checks run before the generic :: test. Ward::Favorites gives name Ward and type
     * FAVORITE, and Ward::Patient gives Ward and PATIENT. Ward::Team keeps its full name as GROUP,
     * and plain Ward is GLOBAL_GROUP. A null name throws NullPointerException.
     */
    public static GroupKey parse(String name)
    {
        if((name.endsWith("::Favorites")))
        {
            String groupName = name.substring( 0, name.length() - "::Favorites".length() );
            return(new GroupKey(groupName, ChatGroup.GroupType.FAVORITE));
        }
        else if((name.endsWith("::Patient")))
        {
            String groupName = name.substring( 0, name.length() - "::Patient".length() );
            return(new GroupKey(groupName, ChatGroup.GroupType.PATIENT));
        }
        else if(name.contains("::"))
        {
            return(new GroupKey(name, ChatGroup.GroupType.GROUP));
        }
        else
        {
            return(new GroupKey(name, ChatGroup.GroupType.GLOBAL_GROUP));
        }
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(obj instanceof GroupKey)
        {
            GroupKey key = (GroupKey) obj;
            return((this.type.equals(key.type)) && (this.name.equals(key.name)));
        }
        else
        {
            return(false);
        }
    }

    @Override
    public final int hashCode()
    {
        return((this.type.ordinal() + 17 * 31) * 31 + this.name.hashCode());
    }
}
