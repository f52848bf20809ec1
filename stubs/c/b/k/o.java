package c.b.k;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Shim: androidx.room.util.CursorUtil under the shrunk names the app calls.
 */
public final class o {
    private o() {
    }

    public static final class j {
        private j() {
        }

        public static int G(Cursor cursor, String name) {
            return CursorUtil.getColumnIndexOrThrow(cursor, name);
        }
    }
}
