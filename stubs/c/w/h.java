package c.w;

import androidx.room.RoomDatabase;

/**
 * Shim: androidx.room.RoomDatabase under the shrunk name the app calls, handing on to Room.
 */
public abstract class h extends RoomDatabase {
    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void l() {
        setTransactionSuccessful();
    }

    public void g() {
        endTransaction();
    }
}
