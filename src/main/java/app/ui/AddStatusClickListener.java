/*
 * Opens a dialog with one text field and, when Add is pressed, stores the typed text as a new
 * OwnCreation row with Bookmark 0, then asks the OwnCreation screen to refresh its list. The
 * database helper is opened just before the single insert and closed right after it. Cancel has an
 * empty listener, so it only dismisses the dialog and writes nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.database.StatusDatabase;

import labs.onyx.marathilovestatus.OwnCreation;
import labs.onyx.marathilovestatus.R;

public class AddStatusClickListener implements View.OnClickListener {
    public final OwnCreation creation;

    public AddStatusClickListener(OwnCreation creation) {
        this.creation = creation;
    }

    @Override
    public void onClick(View view) {
        // The field is final so the positive-button listener can read its text after the dialog is
        // shown.
        final EditText input = new EditText(creation.context);
        input.setHint("स्टेटस इथे Type करा");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(creation.context);
        alertDialogBuilder.setTitle("  स्टेटस Add करा");
        alertDialogBuilder.setIcon(R.drawable.c99);
        alertDialogBuilder.setView(input);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String message = input.getText().toString();
                StatusDatabase helper = StatusDatabase.getInstance(creation.context);
                helper.open();
                // Single quotes are removed rather than escaped, so "it's" is stored as "its"; an
                // empty field still inserts a row with an empty Description.
                String query = "INSERT INTO OwnCreation(Description,Bookmark) VALUES ('" + message.replace("'", "") + "',0)";
                helper.database.execSQL(query);
                helper.close();
                // The refresh comes after the insert, so the new row can appear in the list.
                creation.refreshList();
            }
        };
        alertDialogBuilder.setPositiveButton("Add", dialogClickListener);
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });
        alertDialogBuilder.create().show();
    }
}
