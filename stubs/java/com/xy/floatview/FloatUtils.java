// Stand-in for the xy library's float ad view, which is not rebuilt: a small green square placeholder.
package com.xy.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class FloatUtils {

    public static void addFloat(Activity act) {
        View view = new View(act);
        view.setBackgroundColor(0xFF2E7D32);
        view.setContentDescription("float");
        act.addContentView(view, new FrameLayout.LayoutParams(96, 96, Gravity.TOP | Gravity.START));
    }
}
