package app.data;

import android.database.Cursor;

import c.b.k.o;
import c.w.b_2;
import c.w.c_2;
import c.w.h;
import c.w.j;
import c.w.l;
import c.y.a.f.f_2;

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
     * Room implementation for the channels and playlists tables. Booleans are stored as 1 or 0 in
     * both directions.
     */
    public final h __db;
    public final c_2<Channel> __insertionAdapterOfChannel;
    public final c_2<SavedEntry> __insertionAdapterOfSavedEntry;
    public final b_2<SavedEntry> __deletionAdapterOfSavedEntry;
    public final b_2<Channel> __updateAdapterOfChannel;
    public final l __preparedStmtOfUpdateCurrentPlaylist;
    public final l __preparedStmtOfDeleteAll;
    public final l __preparedStmtOfDeleteAllFavorite;

    public ChannelDao(h __db) {
        this.__db = __db;
        // The VALUES placeholders bind in column order, 1 to 11. A change to the column list must
        // move the matching bind index below.
        this.__insertionAdapterOfChannel = new c_2<Channel>(__db) {
            @Override
            public String b() {
                // nullif turns an id of 0 into NULL, and any other id is inserted as given. On a
                // key conflict, INSERT OR REPLACE removes the old row and writes this one.
                return "INSERT OR REPLACE INTO `channels` (`cid`,`favorite`,`fileTag`,`mChannelName`,`mDuration`,`mStreamURL`,`mLogoURL`,`mGroupTitle`,`mType`,`mDLNAExtras`,`mPlugin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt,
                    Channel value) {
                stmt.b.bindLong(1, value.id);
                final int _tmp;
                _tmp = value.favorite ? 1 : 0;
                stmt.b.bindLong(2, _tmp);
                stmt.b.bindLong(3, value.fileTagValue);
                if (value.channelName == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, value.channelName);
                }
                stmt.b.bindLong(5, value.duration);
                if (value.streamUrl == null) {
                    stmt.b.bindNull(6);
                } else {
                    stmt.b.bindString(6, value.streamUrl);
                }
                if (value.logoUrl == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, value.logoUrl);
                }
                if (value.groupTitle == null) {
                    stmt.b.bindNull(8);
                } else {
                    stmt.b.bindString(8, value.groupTitle);
                }
                if (value.type == null) {
                    stmt.b.bindNull(9);
                } else {
                    stmt.b.bindString(9, value.type);
                }
                if (value.dlnaExtras == null) {
                    stmt.b.bindNull(10);
                } else {
                    stmt.b.bindString(10, value.dlnaExtras);
                }
                if (value.plugin == null) {
                    stmt.b.bindNull(11);
                } else {
                    stmt.b.bindString(11, value.plugin);
                }
            }
        };
        // SavedEntry fields do not share the column names: url goes to name, title to path, time
        // to lastModified, enabled to current, and count to fileTag. The readers below undo this
        // same mapping.
        this.__insertionAdapterOfSavedEntry = new c_2<SavedEntry>(__db) {
            @Override
            public String b() {
                // INSERT OR IGNORE skips a row that breaks a constraint without reporting it. An
                // id of 0 is bound as NULL, as it is for channels.
                return "INSERT OR IGNORE INTO `playlists` (`p_id`,`name`,`path`,`lastModified`,`current`,`fileTag`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt,
                    SavedEntry value) {
                stmt.b.bindLong(1, value.id);
                if (value.url == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.url);
                }
                if (value.title == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, value.title);
                }
                stmt.b.bindLong(4, value.time);
                final int _tmp;
                _tmp = value.enabled ? 1 : 0;
                stmt.b.bindLong(5, _tmp);
                stmt.b.bindLong(6, value.count);
            }
        };
        new AtomicBoolean(false);
        this.__deletionAdapterOfSavedEntry = new b_2<SavedEntry>(__db) {
            @Override
            public String b() {
                return "DELETE FROM `playlists` WHERE `p_id` = ?";
            }

            @Override
            public void d(f_2 stmt,
                    SavedEntry value) {
                stmt.b.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfChannel = new b_2<Channel>(__db) {
            @Override
            public String b() {
                // cid is both set and matched from value.id, which is bound again as parameter 12.
                // The key never changes, and a Channel whose id has no row updates nothing.
                return "UPDATE OR ABORT `channels` SET `cid` = ?,`favorite` = ?,`fileTag` = ?,`mChannelName` = ?,`mDuration` = ?,`mStreamURL` = ?,`mLogoURL` = ?,`mGroupTitle` = ?,`mType` = ?,`mDLNAExtras` = ?,`mPlugin` = ? WHERE `cid` = ?";
            }

            @Override
            public void d(f_2 stmt,
                    Channel value) {
                stmt.b.bindLong(1, value.id);
                final int _tmp;
                _tmp = value.favorite ? 1 : 0;
                stmt.b.bindLong(2, _tmp);
                stmt.b.bindLong(3, value.fileTagValue);
                if (value.channelName == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, value.channelName);
                }
                stmt.b.bindLong(5, value.duration);
                if (value.streamUrl == null) {
                    stmt.b.bindNull(6);
                } else {
                    stmt.b.bindString(6, value.streamUrl);
                }
                if (value.logoUrl == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, value.logoUrl);
                }
                if (value.groupTitle == null) {
                    stmt.b.bindNull(8);
                } else {
                    stmt.b.bindString(8, value.groupTitle);
                }
                if (value.type == null) {
                    stmt.b.bindNull(9);
                } else {
                    stmt.b.bindString(9, value.type);
                }
                if (value.dlnaExtras == null) {
                    stmt.b.bindNull(10);
                } else {
                    stmt.b.bindString(10, value.dlnaExtras);
                }
                if (value.plugin == null) {
                    stmt.b.bindNull(11);
                } else {
                    stmt.b.bindString(11, value.plugin);
                }
                stmt.b.bindLong(12, value.id);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateCurrentPlaylist = new l(__db) {
            @Override
            public String b() {
                // There is no WHERE clause, so the bound value is written to every playlist row.
                final String _query = "UPDATE playlists SET current =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new l(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM channels WHERE fileTag =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllFavorite = new l(__db) {
            @Override
            public String b() {
                // Rows whose fileTag and favorite both match are deleted.
                final String _query = "DELETE FROM channels WHERE fileTag =? AND favorite =?";
                return _query;
            }
        };
    }

    @Override
    public long insertChannel(final Channel channel) {
        __db.b();
        __db.c();
        try {
            final f_2 _stmt = __insertionAdapterOfChannel.a();
            final long _result;
            try {
                __insertionAdapterOfChannel.d(_stmt, channel);
                _result = _stmt.c.executeInsert();
            } catch (Throwable e) {
                __insertionAdapterOfChannel.c(_stmt);
                throw e;
            }
            if (_stmt == __insertionAdapterOfChannel.c_4) {
                __insertionAdapterOfChannel.a.set(false);
            }
            __db.l();
            return _result;
        } finally {
            __db.g();
        }
    }

    @Override
    public void deletePlaylist(final SavedEntry entry) {
        __db.b();
        __db.c();
        try {
            __deletionAdapterOfSavedEntry.e(entry);
            __db.l();
        } finally {
            __db.g();
        }
    }

    @Override
    public List<SavedEntry> getAllPlaylists() {
        final String _sql = "SELECT * FROM playlists";
        final j _statement = j.c(_sql, 0);
        __db.b();
        final Cursor _cursor = c.w.n.b_2.c(__db, _statement, false, null);
        try {
            // Column lookups happen once, before the loop. Each row then reads by index.
            final int _cursorIndexOfId = o.j.G(_cursor, "p_id");
            final int _cursorIndexOfUrl = o.j.G(_cursor, "name");
            final int _cursorIndexOfTitle = o.j.G(_cursor, "path");
            final int _cursorIndexOfTime = o.j.G(_cursor, "lastModified");
            final int _cursorIndexOfEnabled = o.j.G(_cursor, "current");
            final int _cursorIndexOfCount = o.j.G(_cursor, "fileTag");
            // The list is sized from the cursor count, so it is not resized while the rows are
            // added.
            final List<SavedEntry> _result = new ArrayList<SavedEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SavedEntry _item;
                _item = new SavedEntry();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _item.enabled = _tmp != 0;
                _item.count = _cursor.getInt(_cursorIndexOfCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    @Override
    public SavedEntry getCurrentPlaylist(final boolean currentPlaylist) {
        final String _sql = "SELECT * FROM playlists WHERE current =?";
        final j _statement = j.c(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = currentPlaylist ? 1 : 0;
        _statement.d(_argIndex, _tmp);
        __db.b();
        final Cursor _cursor = c.w.n.b_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = o.j.G(_cursor, "p_id");
            final int _cursorIndexOfUrl = o.j.G(_cursor, "name");
            final int _cursorIndexOfTitle = o.j.G(_cursor, "path");
            final int _cursorIndexOfTime = o.j.G(_cursor, "lastModified");
            final int _cursorIndexOfEnabled = o.j.G(_cursor, "current");
            final int _cursorIndexOfCount = o.j.G(_cursor, "fileTag");
            final SavedEntry _result;
            if(_cursor.moveToFirst()) {
                _result = new SavedEntry();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.url = _cursor.getString(_cursorIndexOfUrl);
                _result.title = _cursor.getString(_cursorIndexOfTitle);
                _result.time = _cursor.getLong(_cursorIndexOfTime);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
                _result.enabled = _tmp_1 != 0;
                _result.count = _cursor.getInt(_cursorIndexOfCount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    @Override
    public int countPlaylists() {
        final String _sql = "SELECT count(p_id) FROM playlists";
        final j _statement = j.c(_sql, 0);
        __db.b();
        final Cursor _cursor = c.w.n.b_2.c(__db, _statement, false, null);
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
            _statement.g();
        }
    }

    @Override
    public void deleteByFileTag(final int fileTag) {
        __db.b();
        f_2 _stmt = __preparedStmtOfDeleteAll.a();
        int _argIndex = 1;
        _stmt.b.bindLong(_argIndex, fileTag);
        __db.c();
        try {
            _stmt.a();
            __db.l();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfDeleteAll.c_4) {
                __preparedStmtOfDeleteAll.a.set(false);
            }
        }
    }

    @Override
    public void updateFavorite(final int fileTag, final boolean favorite) {
        __db.b();
        f_2 _stmt = __preparedStmtOfDeleteAllFavorite.a();
        int _argIndex = 1;
        _stmt.b.bindLong(_argIndex, fileTag);
        _argIndex = 2;
        final int _tmp;
        _tmp = favorite ? 1 : 0;
        _stmt.b.bindLong(_argIndex, _tmp);
        __db.c();
        try {
            _stmt.a();
            __db.l();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfDeleteAllFavorite.c_4) {
                __preparedStmtOfDeleteAllFavorite.a.set(false);
            }
        }
    }
}
