/*
 * Contract shared by the cache and the managers: add a member under a key, observe updates,
 * release resources.
 */
package app.groups.selection;

import com.syvario.uc.service.search.RosterSearchItem;

import io.reactivex.rxjava3.core.Observable;

public interface GroupSelection {

    void addMember(RosterSearchItem member, String searchKey);

    Observable<GroupSelectionCache> observeChanges();

    void dispose();
}
