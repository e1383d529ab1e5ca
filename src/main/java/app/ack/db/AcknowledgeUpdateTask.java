/*
 * Sets the acknowledged column of stored acknowledgement rows to match a repository
 * Acknowledgement, then notifies table listeners that the acknowledgement table changed.
 */
package app.ack.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.syvario.uc.data.XMPPTable;

import app.message.repository.acknowledgement.Acknowledgement;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.core.Completable;

public final class AcknowledgeUpdateTask implements Supplier<Completable> {
    public final Acknowledgement ack;
    public final DatabaseAccess database;

    public AcknowledgeUpdateTask(DatabaseAccess database, Acknowledgement ack) {
        this.database = database;
        this.ack = ack;
    }

    /**
     * All database work runs synchronously inside get(), on the calling thread, before the
     * already-completed Completable is returned, so a SQL failure is thrown from get() and is not
     * signalled through the Completable.
     */
    @Override
    public final Completable get() throws Exception {
        DatabaseAccess database = this.database;
        Acknowledgement ack = this.ack;
        Dao<app.acknowledgement.Acknowledgement, ?> dao = database.helper.getDao(app.acknowledgement.Acknowledgement.class);
        UpdateBuilder<app.acknowledgement.Acknowledgement, ?> updateBuilder = dao.updateBuilder();
        updateBuilder.updateColumnValue("acknowledged", new SelectArg(ack.acknowledged));
        Where<app.acknowledgement.Acknowledgement, ?> where = updateBuilder.where();
        where.eq("message", new SelectArg(ack.message));
        // Every row whose message equals ack.message is updated; when no row matches, nothing
        // changes but listeners are still notified.
        updateBuilder.update();
        database.helper.notifyListeners(XMPPTable.generateTableUriBuilder(app.acknowledgement.Acknowledgement.class).build());
        return Completable.complete();
    }
}
