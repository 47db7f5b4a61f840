package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in: the support library's BaseFragmentActivity, which lets fragments create tag views. */
public abstract class FragmentFactoryBase extends Activity {

    FragmentFactoryBase() {
    }

    abstract View dispatchFragmentsOnCreateView(View parent, String name, Context context, AttributeSet attrs);
}
