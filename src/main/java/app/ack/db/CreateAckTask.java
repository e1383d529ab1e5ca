/*
 * Inserts an acknowledgement row for a message only when none exists yet, and links the message
 * row to that new acknowledgement.
 */
package app.ack.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.util.List;

import app.message.repository.acknowledgement.Acknowledgement;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.core.Completable;

public final class CreateAckTask implements Supplier<Completable> {
    public final Acknowledgement ack;
    public final DatabaseAccess database;

    public CreateAckTask(DatabaseAccess database, Acknowledgement ack) {
        this.database = database;
        this.ack = ack;
    }

    @Override
    public final Completable get() throws Exception {
        DatabaseAccess database = this.database;
        Acknowledgement ack = this.ack;
        Dao<app.acknowledgement.Acknowledgement, ?> dao = database.helper.getDao(app.acknowledgement.Acknowledgement.class);
        List<app.acknowledgement.Acknowledgement> matches = dao.queryForEq("message", new SelectArg(ack.message));
        app.acknowledgement.Acknowledgement newAck = new app.acknowledgement.Acknowledgement(ack);
        // When a row for the message already exists, nothing is touched, including its
        // acknowledged value, so repeating the task creates no duplicate; AcknowledgeUpdateTask is
        // what changes the flag.
        if (matches.size() == 0) {
            database.helper.create(newAck);
            // The new row must be newAck first so the message refers to a persisted
            // acknowledgement.
            ack.message.setAcknowledgement(newAck);
            // Persists the message row so that its stored reference points at the new
            // acknowledgement.
            database.helper.update(ack.message);
        }
        return Completable.complete();
    }
}
