package app.connection;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.List;

/**
 * Passes group lists that hold a group (a roster that is not loaded yet has none).
 */
public final class GroupsFilter implements Predicate<List<String>> {
    public static final GroupsFilter INSTANCE = new GroupsFilter();

    @Override
    public boolean test(List<String> names) {
        return !names.isEmpty();
    }
}
