/*
 * Walks through one full start-up under Robolectric and prints what appears instead of asserting.
 * It prints the splash's agreement dialog with its title, message and both buttons, then the
 * permissions asked after agreeing. It then prints every view in the game screen's content with
 * its content description, and the latest toast. The steps come from Host in start-up order: fresh
 * process, launch, agree, grant, enter the game.
 */
package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.callevex.manager.uc.SplashLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's start, run alone by the README's start command: prints what each screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.newProcess();
        SplashLoader splash = Host.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println(splash.getClass().getName() + " shows: " + shadowOf(dialog).getTitle() + "\n  "
                + shadowOf(dialog).getMessage() + "\n  [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        Host.agree();
        System.out.println("asks: " + String.join(", ", shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        Host.answerPermissions(splash, true);
        GameMain game = Host.enterGame(splash);
        ViewGroup content = game.findViewById(android.R.id.content);
        System.out.print(game.getClass().getName() + " shows:");
        // Index 0 is BaseMain's own FrameLayout; later children are views added on top of it.
        for (int i = 0; i < content.getChildCount(); i++) {
            System.out.print(" " + content.getChildAt(i).getClass().getSimpleName() + "/" + content.getChildAt(i).getContentDescription());
        }
        System.out.println("\n  toast: " + ShadowToast.getTextOfLatestToast());
    }
}
