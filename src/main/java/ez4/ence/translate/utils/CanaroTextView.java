/*
 * A TextView subclass whose shorter constructors chain to the three-argument one with null
 * attributes and style 0, adding no behavior of its own.
 */
package ez4.ence.translate.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CanaroTextView extends TextView {

    public CanaroTextView(Context context) {
        this(context, null);
    }

    public CanaroTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanaroTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
