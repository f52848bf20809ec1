package c.w;

import androidx.room.RoomDatabase;

import c.y.a.f.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shim: androidx.room.SharedSQLiteStatement under the shrunk names the app calls. One statement is
 * compiled by Room and shared while it is not in use; a caller that finds it in use gets a new one.
 */
public abstract class l {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final RoomDatabase database;
    public f_2 c_4;

    public l(RoomDatabase database) {
        this.database = database;
    }

    public abstract String b();

    public f_2 a() {
        database.assertNotMainThread();
        if (!a.compareAndSet(false, true)) {
            return new f_2(database.compileStatement(b()));
        }
        if (c_4 == null) {
            c_4 = new f_2(database.compileStatement(b()));
        }
        return c_4;
    }

    public void c(f_2 statement) {
        if (statement == c_4) {
            a.set(false);
        }
    }
}
