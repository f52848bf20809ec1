package c.y.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Shim: the compiled statement under the shrunk names the app calls; b and c are the same
 * androidx.sqlite statement.
 */
public final class f_2 {
    public final SupportSQLiteStatement b;
    public final SupportSQLiteStatement c;

    public f_2(SupportSQLiteStatement statement) {
        this.b = statement;
        this.c = statement;
    }

    public int a() {
        return c.executeUpdateDelete();
    }
}
