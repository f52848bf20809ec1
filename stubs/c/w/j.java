package c.w;

import androidx.room.RoomSQLiteQuery;

/**
 * Shim: androidx.room.RoomSQLiteQuery under the shrunk name the app calls, handing on to Room.
 */
public final class j {
    public final RoomSQLiteQuery query;

    private j(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static j c(String sql, int argumentCount) {
        return new j(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void d(int index, long value) {
        query.bindLong(index, value);
    }

    public void e(int index) {
        query.bindNull(index);
    }

    public void f(int index, String value) {
        query.bindString(index, value);
    }

    public void g() {
        query.release();
    }
}
