// Stand-in for the xy library's audit view, which is not rebuilt: a small blue bar placeholder.
package com.xy.customview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class ViewUtils {

    public static void setAuditview(Activity act) {
        View view = new View(act);
        view.setBackgroundColor(0xFF1565C0);
        view.setContentDescription("audit");
        act.addContentView(view, new FrameLayout.LayoutParams(192, 48, Gravity.BOTTOM | Gravity.END));
    }
}
