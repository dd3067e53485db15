// Stand-in for the AppBrain SDK's interstitial listener: five callbacks that do nothing by default
// (a loaded, t opened, u done, v could not show, w clicked).
package c.b;

public class m {
    public void a() {
    }

    public void t() {
    }

    public void u(boolean rewarded) {
    }

    public void v(a_2 reason) {
    }

    public void w() {
    }

    // Why an ad could not be shown.
    public enum a_2 {
        NOT_LOADED
    }
}
