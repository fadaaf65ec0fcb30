/*
 * Wraps one user-agreement alert, built in the constructor and displayed only when show() is
 * called, and passes the user's choice to a caller's dialogClick. Agreeing stores the agreement
 * through SharedInfoService before calling sure(). Declining calls oncancel() and stores nothing,
 * so the saved flag stays false.
 */
package com.callevex.protocol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jd.game.puzzlerama.uc.R;

/**
 * 用户协议弹窗：同意后记住，不再弹出
 */
public class MyProtocolDialog {

    public interface dialogClick {
        void sure();

        void oncancel();
    }

    private final AlertDialog dialog;

    public MyProtocolDialog(final Activity act, boolean cancelable, final dialogClick click) {
        dialog = new AlertDialog.Builder(act).setTitle(R.string.protocol_title)
                .setMessage(R.string.protocol_text).setCancelable(cancelable)
                .setPositiveButton(R.string.protocol_agree, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        // Writing first means code run from sure() already reads the agreement as
                        // stored.
                        SharedInfoService.getInstance(act).setIsAgreeProtocol(true);
                        click.sure();
                    }
                })
                .setNegativeButton(R.string.protocol_decline, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        click.oncancel();
                    }
                }).create();
    }

    public void show() {
        dialog.show();
    }
}
