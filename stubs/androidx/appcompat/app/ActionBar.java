// Stand-in for androidx.appcompat.app.ActionBar (AppCompat library); hands on to the platform android.app.ActionBar.
package androidx.appcompat.app;

/**
 * Carries the members the app calls: setTitle, setDisplayHomeAsUpEnabled and hide.
 */
public class ActionBar {
    protected final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(String title) {
        bar.setTitle(title);
    }

    /**
     * Shows the up arrow; the platform reports its tap to onOptionsItemSelected as android.R.id.home.
     */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void hide() {
        bar.hide();
    }
}
