package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Phone-verification stand-in: shows the country of the phone number being entered. */
public class CountryCodeSpinner extends TextView {
    public CountryCodeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
