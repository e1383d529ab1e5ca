/*
 * Inserts each row of a list through one DAO and collects the row URI of every row the DAO reports
 * as created; call returns 0.
 */
package app.alerts;

import com.j256.ormlite.dao.Dao;
import com.syvario.uc.data.XMPPTable;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class RowInserter implements Callable
{
    public final List rows;
    public final Dao dao;
    public final List createdUris;

    @Override
    public final Object call() throws Exception
    {
        List rows = this.rows;
        Dao dao = this.dao;
        List createdUris = this.createdUris;
        int defaultFlags = DatabaseHelper.DEFAULT_FLAGS;
        Iterator entries = rows.iterator();
        while (entries.hasNext())
        {
            Object row = entries.next();
            // Every element must be an XMPPTable, or the cast throws ClassCastException.
            XMPPTable table = (XMPPTable) row;
            // create returns the number of rows inserted, and only exactly 1 adds a URI. An
            // exception stops the loop and leaves the URIs already added in createdUris.
            int created = dao.create(table);
            if (created == 1)
                createdUris.add(table.generateRowUri());
        }

        return 0;
    }

    public RowInserter(List rows, Dao dao, List createdUris)
    {
        this.rows = rows;
        this.dao = dao;
        this.createdUris = createdUris;
    }

}
