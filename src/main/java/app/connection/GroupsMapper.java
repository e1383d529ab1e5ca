/*
 * Turns a collection of roster groups into their names sorted in natural String order, so that
 * equal sets of groups give equal lists whatever order the collection iterates in.
 */
package app.connection;

import io.reactivex.rxjava3.functions.Function;

import org.jivesoftware.smack.RosterGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The names of roster groups, sorted, so that the same groups compare equal.
 */
public final class GroupsMapper implements Function<Collection<RosterGroup>, List<String>> {
    public static final GroupsMapper INSTANCE = new GroupsMapper();

    @Override
    public List<String> apply(Collection<RosterGroup> groups) {
        // An empty collection yields an empty list, which GroupsFilter then drops.
        List<String> names = new ArrayList<>(groups.size());
        for (RosterGroup group : groups) {
            names.add(group.getName());
        }
        Collections.sort(names);
        return names;
    }
}
