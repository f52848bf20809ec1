/*
 * Stores and reads channels and playlists through Room's RoomDatabase, with SQL templates built
 * once in the constructor as insert, update and delete adapters or shared statements. Each write
 * method asserts it is not inside a suspending transaction, binds its parameters in the same order
 * as its template, and runs the write inside a transaction that a finally block ends, so a throw
 * before setTransactionSuccessful rolls the write back. Each read method maps cursor rows by
 * column name and always closes the cursor and releases its pooled query. Booleans are stored as 1
 * or 0 and read back as nonzero checks.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Channel;
import app.model.SavedEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room implementation for accessing locally stored channels and playlists.
 */
public final class ChannelDao implements ChannelStore {
    /**
     * Other classes read this field directly: FavoritesFragment casts the store to this class to
     * run its favorites query on it.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;
    public final EntityInsertionAdapter<SavedEntry> __insertionAdapterOfSavedEntry;
    public final EntityDeletionOrUpdateAdapter<SavedEntry> __deletionAdapterOfSavedEntry;
    public final EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;
    public final SharedSQLiteStatement __preparedStmtOfUpdateCurrentPlaylist;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllFavorite;

    public ChannelDao(RoomDatabase __db) {
        this.__db = __db;
        // Writes a full Channel row; insertChannel is its only caller in this class.
        this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an unsaved channel is inserted without the
                // literal key 0; OR REPLACE makes a row that conflicts on its key get overwritten
                // instead of failing, e.g. inserting a channel with id 7 replaces the stored row
                // 7.
                return "INSERT OR REPLACE INTO `channels` (`cid`,`favorite`,`fileTag`,`mChannelName`,`mDuration`,`mStreamURL`,`mLogoURL`,`mGroupTitle`,`mType`,`mDLNAExtras`,`mPlugin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    Channel value) {
                // Index order must match the column list in createQuery, 1 being cid through 11
                // being mPlugin; shifting one binding would put a value into its neighbour's
                // column.
                stmt.bindLong(1, value.id);
                final int _tmp;
                // favorite is stored as 1 or 0, which is the value FavoritesFragment filters on.
                _tmp = value.favorite ? 1 : 0;
                stmt.bindLong(2, _tmp);
                stmt.bindLong(3, value.fileTagValue);
                // Each nullable string is bound as SQL NULL because bindString rejects null.
                if (value.channelName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.channelName);
                }
                stmt.bindLong(5, value.duration);
                if (value.streamUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.streamUrl);
                }
                if (value.logoUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.logoUrl);
                }
                if (value.groupTitle == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.groupTitle);
                }
                if (value.type == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.type);
                }
                if (value.dlnaExtras == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.dlnaExtras);
                }
                if (value.plugin == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.plugin);
                }
            }
        };
        // SavedEntry fields do match the table column names: name goes to name, path to path, lastModified
        // to lastModified, current to current, and fileTag to fileTag. The readers below use this
        // same mapping.
        this.__insertionAdapterOfSavedEntry = new EntityInsertionAdapter<SavedEntry>(__db) {
            @Override
            public String createQuery() {
                // Unlike the channel insert, OR IGNORE keeps the stored playlist and skips the new
                // one when they conflict on a key; an id of 0 again goes in as NULL through
                // nullif.
                return "INSERT OR IGNORE INTO `playlists` (`p_id`,`name`,`path`,`lastModified`,`current`,`fileTag`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    SavedEntry value) {
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.path == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.path);
                }
                stmt.bindLong(4, value.lastModified);
                final int _tmp;
                // current is stored as 1 or 0; getCurrentPlaylist matches it by binding the same
                // encoding.
                _tmp = value.current ? 1 : 0;
                stmt.bindLong(5, _tmp);
                stmt.bindLong(6, value.fileTag);
            }
        };
        new AtomicBoolean(false);
        // Deletes by key only: every other SavedEntry field is ignored, so an entry holding just
        // the right id removes the row.
        this.__deletionAdapterOfSavedEntry = new EntityDeletionOrUpdateAdapter<SavedEntry>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `playlists` WHERE `p_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    SavedEntry value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict abort this statement instead of replacing
                // or ignoring rows.
                return "UPDATE OR ABORT `channels` SET `cid` = ?,`favorite` = ?,`fileTag` = ?,`mChannelName` = ?,`mDuration` = ?,`mStreamURL` = ?,`mLogoURL` = ?,`mGroupTitle` = ?,`mType` = ?,`mDLNAExtras` = ?,`mPlugin` = ? WHERE `cid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    Channel value) {
                stmt.bindLong(1, value.id);
                final int _tmp;
                _tmp = value.favorite ? 1 : 0;
                stmt.bindLong(2, _tmp);
                stmt.bindLong(3, value.fileTagValue);
                if (value.channelName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.channelName);
                }
                stmt.bindLong(5, value.duration);
                if (value.streamUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.streamUrl);
                }
                if (value.logoUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.logoUrl);
                }
                if (value.groupTitle == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.groupTitle);
                }
                if (value.type == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.type);
                }
                if (value.dlnaExtras == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.dlnaExtras);
                }
                if (value.plugin == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.plugin);
                }
                // The WHERE key reuses value.id, the same value set into cid at index 1, so the
                // row whose cid equals the channel's id is updated and its key never changes.
                stmt.bindLong(12, value.id);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateCurrentPlaylist = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause it writes the same current flag into every playlist row at
                // once.
                final String _query = "UPDATE playlists SET current =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every channel carrying one file tag; deleteByFileTag runs it.
                final String _query = "DELETE FROM channels WHERE fileTag =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllFavorite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on both the tag and the favorite flag; updateFavorite runs this
                // statement, so it deletes matching rows.
                final String _query = "DELETE FROM channels WHERE fileTag =? AND favorite =?";
                return _query;
            }
        };
    }

    @Override
    public long insertChannel(final Channel channel) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and the endTransaction in
        // finally rolls the write back.
        __db.beginTransaction();
        try {
            // Returns the row id from executeInsert, or -1 if the statement reports failure; a key
            // conflict replaces the old row rather than failing.
            final long _result = __insertionAdapterOfChannel.insertAndReturnId(channel);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletePlaylist(final SavedEntry entry) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds only the id; when no row matches, nothing is deleted and no error is
            // raised.
            __deletionAdapterOfSavedEntry.handle(entry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SavedEntry> getAllPlaylists() {
        final String _sql = "SELECT * FROM playlists";
        // acquire takes a pooled query object with 0 arguments; the finally block returns it and
        // closes the cursor even when mapping a row throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter, but a
            // missing column makes getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            final int _cursorIndexOfFileTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTag");
            // Sized from the cursor's row count; with no playlists the loop never runs and an
            // empty list, not null, is returned.
            final List<SavedEntry> _result = new ArrayList<SavedEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SavedEntry _item;
                _item = new SavedEntry();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.path = _cursor.getString(_cursorIndexOfPath);
                _item.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCurrent);
                // Any nonzero stored value reads as true, such as the 1 the insert adapter writes.
                _item.current = _tmp != 0;
                _item.fileTag = _cursor.getInt(_cursorIndexOfFileTag);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SavedEntry getCurrentPlaylist(final boolean currentPlaylist) {
        final String _sql = "SELECT * FROM playlists WHERE current =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        // Encoded as 1 or 0, the same way the insert adapter stores current.
        _tmp = currentPlaylist ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            final int _cursorIndexOfFileTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTag");
            final SavedEntry _result;
            // Only the first matching row is mapped; with several rows marked current and no ORDER
            // BY, which one comes first is up to the database, and with none the result is null.
            if(_cursor.moveToFirst()) {
                _result = new SavedEntry();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.path = _cursor.getString(_cursorIndexOfPath);
                _result.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCurrent);
                _result.current = _tmp_1 != 0;
                _result.fileTag = _cursor.getInt(_cursorIndexOfFileTag);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countPlaylists() {
        // count(p_id) counts rows whose p_id is not NULL and yields a single row; the 0 fallback
        // covers a cursor with no row.
        final String _sql = "SELECT count(p_id) FROM playlists";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByFileTag(final int fileTag) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is compiled once and reused; acquire hands it out and the release
        // in finally returns it after the transaction has ended.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        // Every channel whose fileTag equals this value is deleted, e.g. 2 removes all rows tagged
        // 2 and none tagged 3.
        _stmt.bindLong(_argIndex, fileTag);
        __db.beginTransaction();
        try {
            // The deleted-row count is discarded, so deleting nothing is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void updateFavorite(final int fileTag, final boolean favorite) {
        __db.assertNotSuspendingTransaction();
        // Runs the delete keyed on tag and flag: updateFavorite(3, true) removes every channel
        // with fileTag 3 and favorite 1, while false removes that tag's non-favorite rows.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFavorite.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileTag);
        _argIndex = 2;
        final int _tmp;
        // Encoded as 1 or 0 to match how the insert adapter stored favorite.
        _tmp = favorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllFavorite.release(_stmt);
        }
    }
}
