/*
 * Checks the game screen after a full start: sign-in through the UC SDK, the views placed over the
 * game and the back-key exit flow. Each test begins with Host.newProcess() so earlier SDK settings
 * do not carry over. Outcomes are driven through UCGameSdk's test setters, and results are read
 * from toasts and alert dialogs.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.jd.game.puzzlerama.uc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.uc.gamesdk.UCGameSdk;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    @Test
    public void gameScreenShowsViewsAndSignsIn() throws Exception {
        GameMain game = Host.startGame();
        assertTrue(game.pay instanceof PayUc);
        ViewGroup content = game.findViewById(android.R.id.content);
        // Child 0 is BaseMain's FrameLayout, so the float view is expected at 1 and the audit view
        // at 2.
        assertEquals("float", content.getChildAt(1).getContentDescription());
        assertEquals("audit", content.getChildAt(2).getContentDescription());
        assertEquals(game.getString(R.string.uc_login_success), ShadowToast.getTextOfLatestToast());
        game.pay.more(game);
        assertEquals("该版本不支持!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSignInOffersToSignInAgain() throws Exception {
        // Set before startGame so the first, automatic sign-in already fails.
        UCGameSdk.defaultSdk().setLoginFailure("network");
        GameMain game = Host.startGame();
        assertEquals(game.getString(R.string.uc_login_error), ShadowToast.getTextOfLatestToast());
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录提示", shadowOf(tips).getTitle().toString());

        // Cleared before the press, so the sign-in retried from the dialog's negative button
        // succeeds and the game stays open.
        UCGameSdk.defaultSdk().setLoginFailure(null);
        Host.press(tips, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(game.getString(R.string.uc_login_success), ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        GameMain game = Host.startGame();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog stay = ShadowAlertDialog.getLatestAlertDialog();
        // Declining the first back-press dialog keeps the game running and shows the
        // uc_login_carry toast.
        Host.press(stay, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(game.getString(R.string.uc_login_carry), ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // A second back press must build a new dialog, not reuse the dismissed one.
        assertNotSame(stay, confirm);
        Host.press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }
}
