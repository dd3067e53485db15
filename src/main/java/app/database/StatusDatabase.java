/*
 * Wraps a prepackaged SQLite database of status texts and maps its rows to Status objects. The
 * file is copied from the app's raw resources by DatabaseHelper the first time open() finds it
 * missing. One shared instance is handed out by getInstance, and open() must run before any query
 * because it assigns the database field that every query reads. Bookmarks are stored as increasing
 * numbers in the Status table, written by addBookmark and read back in that order by
 * getBookmarkedStatuses.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StatusDatabase
{
    /**
     * Constructing the helper also sets the static DatabaseHelper.databasePath, which open() needs
     * to build the file path.
     */
    public final DatabaseHelper helper;

    // Database fields
    public SQLiteDatabase database;

    /**
     * Created lazily by getInstance, so the helper keeps the context from the first call and later
     * contexts are ignored.
     */
    public static StatusDatabase instance;


    public StatusDatabase(Context context)
    {
        helper = new DatabaseHelper(context);
    }
    public static StatusDatabase getInstance(Context context)
    {
       if(instance==null)
           instance = new StatusDatabase(context);
       return instance;
    }

    public void open()
    {
        Log.d("MyDatabaseHelper", " open");
        File file = new File(DatabaseHelper.databasePath+"mlovestatus.db");

        // copy the bundled database on first use
        if(!file.exists())
        {
            try {
                helper.copyDatabase();
            }
            catch (IOException e)
            {
                // A failed copy is rethrown as an Error, which callers catching Exception will not
                // intercept.
                throw new Error("ErrorCopyingDataBase");
            }
        }
        // Flags 0 means read-write without the create flag, so the file has to exist already,
        // which the copy above ensures; addBookmark needs write access.
        database = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
    }

    public void close()
    {
        // Does nothing when open() was never called.
        if (database != null)
            database.close();
    }

    public Status getRandomStatus()
    {
        Status generated = new Status();
        try
        {
            String SQL = "SELECT * FROM Status ORDER BY RANDOM() LIMIT 1";
            // RANDOM() ordering with LIMIT 1 lets SQLite pick the row.
            Cursor cursor = database.rawQuery(SQL, null);
            cursor.moveToFirst();

            // Status rows are read by position: column 0 is the id, column 2 the text and column 3
            // the bookmark value.
            generated.statusId = cursor.getInt(0);
            generated.text = cursor.getString(2);
            generated.bookmark = cursor.getInt(3);

            cursor.close();
            Log.d("generated RU:", generated.text);

            return generated;
        }
        catch (Exception ex)
        {
            // Reports the exception through FirebaseCrashlytics before falling back.
            FirebaseCrashlytics.getInstance().recordException(ex);

            // If the query or reading the row throws, for example on an empty table or before
            // open(), a fixed built-in status with id 1 and no bookmark is returned instead.
            generated.statusId = 1;
            generated.text = "\u090f\u0915\u0926\u093e\u091a \u0939\u094b\u0924\u0902, \u0928\u0936\u093f\u092c\u0935\u093e\u0928\u093e\u0928\u093e\u091a\u0902 \u092e\u093f\u0933\u0924\u0902,\n\n\u092e\u094d\u0939\u0923\u0942\u0928\u091a \u091c\u0940\u0935\u093e\u092a\u093e\u0921 \u091c\u092a\u093e\u0935\u0902,\n\n\u0905\u0938\u0902 \u092a\u094d\u0930\u0947\u092e \u0915\u0930\u093e\u0935\u0902 ... \u0905\u0938\u0902 \u092a\u094d\u0930\u0947\u092e \u0915\u0930\u093e\u0935\u0902";
            generated.bookmark = 0;

            return generated;
        }
    }

    public List<Status> getOwnCreations()
    {
        String SQL = "SELECT * FROM OwnCreation";
        List<Status> statuses = new ArrayList<>();

        Cursor cursor = database.rawQuery(SQL, null);
        cursor.moveToFirst();

        // On an empty result moveToFirst fails and isAfterLast is already true, so an empty list
        // is returned.
        while (!cursor.isAfterLast()) {
            Status status = new Status();
            status.statusId = cursor.getInt(0);
            // OwnCreation rows use different positions than Status: text is column 1 and bookmark
            // column 2.
            status.text = cursor.getString(1);
            status.bookmark = cursor.getInt(2);

            cursor.moveToNext();
            statuses.add(status);
        }

        cursor.close();

        return statuses;
    }

    public Status getStatus(int statusId)
    {
        String SQL = "SELECT * FROM Status WHERE ID = "+statusId;

        Cursor cursor = database.rawQuery(SQL, null);
        cursor.moveToFirst();

            Status status = new Status();

            status.statusId = cursor.getInt(0);
            status.text = cursor.getString(2);
            status.bookmark = cursor.getInt(3);


        cursor.close();

        return status;
    }

    public List<Status> getStatusesByCategory(int catId)
    {
        String SQL = "SELECT * FROM Status WHERE CatID = "+catId;
        List<Status> statuses = new ArrayList<>();

        Cursor cursor = database.rawQuery(SQL, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Status status = new Status();
            status.statusId = cursor.getInt(0);
            status.text = cursor.getString(2);
            status.bookmark = cursor.getInt(3);

            cursor.moveToNext();
            statuses.add(status);
        }

        cursor.close();

        return statuses;
    }

    public List<Status> getBookmarkedStatuses()
    {
        // Highest bookmark value first, so the status bookmarked most recently by addBookmark
        // comes first.
        String SQL = "SELECT * FROM Status WHERE  Bookmark>0 ORDER BY Bookmark DESC";
        List<Status> statuses = new ArrayList<>();

        Cursor cursor = database.rawQuery(SQL, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Status status = new Status();
            status.statusId = cursor.getInt(0);
            status.text = cursor.getString(2);
            status.bookmark = cursor.getInt(3);

            cursor.moveToNext();
            statuses.add(status);
        }

        cursor.close();

        return statuses;
    }

    public void addBookmark(int docId)
    {
        // The UPDATE prefix is copied into the builder before sql is reused for the lookup query.
        String sql = "UPDATE Status SET Bookmark = ";
        StringBuilder fullSql = new StringBuilder(sql);
        sql = "SELECT * FROM Status WHERE Bookmark>0";

        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();

        // the new bookmark gets one more than the highest existing bookmark value
        int count = 0;
        while (!cursor.isAfterLast()) {
            if (cursor.getInt(3) > count)
                count = cursor.getInt(3);

            cursor.moveToNext();
        }
        cursor.close();
        Log.d("book count:", String.valueOf(count));
        // Example: existing bookmarks 1 and 4 give count 4, so the status gets 5; with no
        // bookmarks count stays 0 and becomes 1.
        count++;
        fullSql.append(count).append(" WHERE ID = ").append(docId);

        // Only the given row changes; bookmarking an already bookmarked status moves it to the top
        // of the order.
        database.execSQL(fullSql.toString());
    }
    public boolean isBookmarked(int docId)
    {
        String SQL = "SELECT * FROM Status WHERE ID = "+docId;

        Cursor cursor = database.rawQuery(SQL, null);
        cursor.moveToFirst();

        Status status = new Status();
        status.statusId = cursor.getInt(0);
        status.text = cursor.getString(2);
        status.bookmark = cursor.getInt(3);

        cursor.close();

        // Any positive bookmark value counts as bookmarked.
        return status.bookmark > 0;
    }
}
