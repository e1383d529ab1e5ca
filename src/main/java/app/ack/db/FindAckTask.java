/*
 * Looks up the stored acknowledgement for one message and returns it as a Maybe of the repository
 * Acknowledgement model.
 */
package app.ack.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import app.alerts.Message2;
import app.content.rx.MaybeOptionalKt;
import io.reactivex.rxjava3.functions.Supplier;
public final class FindAckTask implements Supplier {
    public final DatabaseAccess database;
    public final Message2 message;

    public FindAckTask(DatabaseAccess database, Message2 message) {
        this.database = database;
        this.message = message;
    }

    @Override
    public final Object get() throws Exception {
        DatabaseAccess database = this.database;
        Message2 message = this.message;
        Dao<app.acknowledgement.Acknowledgement, ?> dao = database.helper.getDao(app.acknowledgement.Acknowledgement.class);
        Where<app.acknowledgement.Acknowledgement, ?> where = dao.queryBuilder().where();
        where.eq("message", new SelectArg(message));
        // Only the first matching row is used, and the query has no ordering, so this code does
        // not fix which row comes first among duplicates; the query runs when get() is called, not
        // on subscription.
        return MaybeOptionalKt.toMaybe(where.queryForFirst())
                .map(AckToModelMapper.INSTANCE);
    }

}
