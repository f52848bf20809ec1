package c.w.n;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import c.w.j;

/**
 * Shim: androidx.room.util.DBUtil under the shrunk names the app calls.
 */
public final class b_2 {
    private b_2() {
    }

    public static Cursor c(RoomDatabase database, j query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(database, query.query, maybeCopy, signal);
    }
}
