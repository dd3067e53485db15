// Stand-in for FlingCardListener (Swipecards library) under its short name; everything is inherited from com.lorentzos.flingswipe.FlingCardListener.
package c.d.a;

import com.lorentzos.flingswipe.FlingCardListener;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

public class b_2 extends FlingCardListener {

    public b_2(SwipeFlingAdapterView stack) {
        super(stack);
    }
}
