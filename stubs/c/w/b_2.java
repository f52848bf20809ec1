package c.w;

import androidx.room.RoomDatabase;

import c.y.a.f.f_2;

/**
 * Shim: androidx.room.EntityDeletionOrUpdateAdapter under the shrunk names the app calls.
 */
public abstract class b_2<T> extends l {
    public b_2(RoomDatabase database) {
        super(database);
    }

    public abstract void d(f_2 statement, T entity);

    public final int e(T entity) {
        f_2 statement = a();
        try {
            d(statement, entity);
            return statement.a();
        } finally {
            c(statement);
        }
    }
}
