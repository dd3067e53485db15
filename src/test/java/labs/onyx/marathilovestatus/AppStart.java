/*
 * Finds the manifest's launcher activity through the package manager and starts it under
 * Robolectric with native graphics. It then prints the action bar title, the status of the day and
 * each category row, and saves the window as a PNG.
 */
package labs.onyx.marathilovestatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the host launches the manifest's launcher activity, then this
 * prints what the main screen shows and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("labs.onyx.marathilovestatus");
        // The class comes from the launch intent, so the test follows whichever activity the
        // manifest marks as launcher, and that same intent is handed to the activity.
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + main.getActionBar().getTitle());
        System.out.println("Status of the day: " + ((TextView) main.findViewById(R.id.body)).getText());
        ListView list = main.findViewById(R.id.listview);
        // Only adapter items are printed: header and footer rows are skipped, and the '#' in each
        // item becomes ' | '.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            System.out.println("Categories: " + String.valueOf(list.getItemAtPosition(i)).replace("#", " | "));
        }
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size after setup() and the idle looper;
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
