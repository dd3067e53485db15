package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import labs.onyx.marathilovestatus.R;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Static and filled by the constructor, so it stays empty until a helper has been built.
     */
    public static String databasePath = "";
    public final Context context;
    public DatabaseHelper(Context context) {
        // Version 1; raising it makes SQLiteOpenHelper call onUpgrade, which recopies the bundled
        // file.
        super(context, "mlovestatus.db", null, 1);
        this.context = context;
        databasePath = context.getApplicationInfo().dataDir+"/databases/";
    }
    public final void copyDatabase() throws IOException {
        Log.d("MyDatabaseHelper", " copyDBFile");

        // The raw resource is copied byte for byte, so it must already be a complete SQLite file.
        InputStream myInput = context.getResources().openRawResource(R.raw.mlovestatus);
        // get database as input stream.
        String outFileName = databasePath + "mlovestatus.db";
        // A fresh install has no databases folder yet, and FileOutputStream does not create it.
        new File(databasePath).mkdirs();

        // Both streams are closed on leaving the block, also when a read or write fails.
        try (myInput; OutputStream myOutput = new FileOutputStream(outFileName)) {
            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }

    /**
     * Left empty because the schema and data come from the copied file, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("MyDatabaseHelper", newVersion+"  "+oldVersion);
        if (newVersion > oldVersion) {
            try{
                Log.d("MyDatabaseHelper", " update call");
                // Overwrites the whole file, so user bookmarks and own creations stored in it are
                // lost on upgrade.
                copyDatabase();
            }
            catch (IOException e) {
                Log.e("MyDatabaseHelper", " update call error. "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

}
