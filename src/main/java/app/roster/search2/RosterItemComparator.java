package app.roster.search2;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.Comparator;

import app.util2.ViewUtils;

/**
 * Compare RosterSearchItems in the following order.
 * First, compare the presence value.
 * Second, compare RosterSearchItem.RosterItemType.
 * Last, compare RosterSearchItem.getFullName(), ignoring case.
 * Null items come first.
 */
public final class RosterItemComparator implements Comparator<RosterSearchItem> {
    /**
     * Shared instance; the comparator holds no state.
     */
    public static final RosterItemComparator instance = new RosterItemComparator();

    @Override
    public int compare(RosterSearchItem left, RosterSearchItem right) {
        int compare;
        if (left == null && right == null) {
            return 0;
        } else if (left == null) {
            compare = -1;
        } else if (right == null) {
            compare = 1;
        } else {
            // Lower presence order sorts first; getPrevShow() must not be null for non-null items.
            compare  = Integer.compare(left.getPrevShow().getSortOrder(), right.getPrevShow().getSortOrder());
            //if the item is completely equal comparing status, then continue comparing type.
            if (compare == 0) {
                // Type order comes from ViewUtils.typeOrder, so headers and entries tie-break by
                // that mapping, not by enum position.
                compare = ViewUtils.rosterItemCode(left.getType()).compareTo(ViewUtils.rosterItemCode(right.getType()));
                //if the item is completely equal comparing type, then continue comparing name.
                if (compare == 0) {
                    // getFullName() must not be null here, or this throws.
                    compare = left.getFullName().compareToIgnoreCase(right.getFullName());
                }
            }
        }
        return compare;
    }
}
