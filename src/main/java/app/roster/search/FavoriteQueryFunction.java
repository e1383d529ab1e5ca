/*
 * RxJava function that ignores its input and runs an ORMLite query for contacts linked through
 * contact groups to FAVORITE chat groups with a given name. The query is rebuilt on each apply, so
 * repeated emissions rerun it against current data.
 */
package app.roster.search;

import app.alerts.ChatGroup;
import app.alerts.Contact;
import app.alerts.ContactGroup;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import io.reactivex.rxjava3.functions.Function;

import java.sql.SQLException;

// Favorite contacts and groups
public final class FavoriteQueryFunction implements Function {
    public final ServiceHolder $receiver;
    public final String $searchName;

    public FavoriteQueryFunction(ServiceHolder $receiver2, String $searchName2) {
        this.$receiver = $receiver2;
        this.$searchName = $searchName2;
    }

    @Override
    public final Object apply(Object obj) throws SQLException {
        QueryBuilder queryBuilder = $receiver.database.getDao(ChatGroup.class).queryBuilder();
        Where where = queryBuilder.where();
        where.eq("name", new SelectArg($searchName));
        Where and = where.and();
        ChatGroup.GroupType teamsGroupType = ChatGroup.GroupType.FAVORITE;
        and.eq("type", new SelectArg(teamsGroupType));


        // The filtered ChatGroup builder is joined into the ContactGroup builder, which is joined
        // into the Contact query, so query() returns Contact rows.
        QueryBuilder chatGroups = $receiver.database.getDao(ContactGroup.class).queryBuilder().leftJoin(queryBuilder);
        return $receiver.database.getDao(Contact.class).queryBuilder().leftJoin(chatGroups).query();
    }
}
