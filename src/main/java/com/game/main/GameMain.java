/*
 * Main game activity: on create it adds the floating view and the audit view and reports a
 * gamemain event. It supplies PayUc as its payment handler and sends the back key to exitGame.
 */
package com.game.main;

import android.os.Bundle;
import android.view.KeyEvent;

import com.xy.customview.ViewUtils;
import com.xy.floatview.FloatUtils;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;

public class GameMain extends BaseMain {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FloatUtils.addFloat(this);
        ViewUtils.setAuditview(this);
        AdReqUtils.getInstance().setEventsOther(Action.activity, Action.gamemain);
    }

    @Override
    public IPay getPay2() {
        return new PayUc(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            // Skipping super here keeps the default back-key handling from running, so exitGame
            // alone decides how the game is left.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isOpen() {
        return false;
    }

}
