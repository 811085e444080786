/*
 * Deletes one DID row through DidDaoImpl's prepared delete statement, keyed by the ID of the DID
 * at index in the given list. The ID is bound as a string parameter, and the delete runs in a Room
 * transaction with the statement released afterwards.
 */
package app.dashboard.actions;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.DidDaoImpl;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.did.api.models.DID;

import java.util.List;

public final class DidIdUpdateTask implements Runnable {
  public final List dids;
  public final int index;

  @Override
  public final void run() {
    // Concatenating with "" turns the ID into text for bindString. An index outside the list
    // throws IndexOutOfBoundsException before any database work.
    String didId = "" + ((DID) dids.get(index)).getDidID();
    DidDaoImpl didDao = (DidDaoImpl) AppDatabase.getInstance().getDidDao();

    didDao.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement sqliteStatement = didDao.__preparedStmtOfDelete.acquire();
    if (didId == null) {
      sqliteStatement.bindNull(1);
    } else {
      sqliteStatement.bindString(1, didId);
    }
    didDao.__db.beginTransaction();
    try {
      sqliteStatement.executeUpdateDelete();
      didDao.__db.setTransactionSuccessful();
    } catch (Throwable e) {
      didDao.__db.endTransaction();
      didDao.__preparedStmtOfDelete.release(sqliteStatement);
      throw e;
    }
    didDao.__db.endTransaction();
    // hand the cached statement back to the shared pool
    SharedSQLiteStatement deleteAdapter = didDao.__preparedStmtOfDelete;
    deleteAdapter.release(sqliteStatement);
  }

  public DidIdUpdateTask(List dids, int index) {
    this.dids = dids;
    this.index = index;
  }
}
