/*
 * Base game activity that shows an empty FrameLayout and forwards its lifecycle to the IPay a
 * subclass returns from getPay2(). onCreate builds and initialises that object, and the resume,
 * pause, destroy, activity-result and attach callbacks each pass through to it after the
 * superclass runs. exitGame leaves the decision to IPay.exit and finishes the activity only if
 * that calls back.
 */
package com.game.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class BaseMain extends Activity {

    // 游戏引擎不在本工程内：界面是一块空白的游戏画布
    protected IPay pay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        // This must happen in onCreate, since every later callback and exitGame dereference pay.
        pay = getPay2();
        pay.init();
    }

    public abstract IPay getPay2();

    public abstract boolean isOpen();

    public void exitGame() {
        pay.exit(new ExitListener() {
            public void exit() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        pay.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pay.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pay.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pay.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        pay.onAttachedToWindow();
    }
}
