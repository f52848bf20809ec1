package c.w;

import androidx.room.RoomDatabase;

import c.y.a.f.f_2;

/**
 * Shim: androidx.room.EntityInsertionAdapter under the shrunk names the app calls.
 */
public abstract class c_2<T> extends l {
    public c_2(RoomDatabase database) {
        super(database);
    }

    public abstract void d(f_2 statement, T entity);

    public final void e(T entity) {
        f_2 statement = a();
        try {
            d(statement, entity);
            statement.c.executeInsert();
        } finally {
            c(statement);
        }
    }
}
