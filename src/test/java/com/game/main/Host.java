/*
 * Plays the parts outside the app for the tests. It clears static singletons as a new process
 * would and registers READ_PHONE_STATE as a dangerous permission. It also launches activities from
 * intents, presses dialog buttons and answers permission requests. The expected order is
 * newProcess(), launch(), agree(), answerPermissions() and enterGame(), which startGame() runs in
 * sequence.
 */
package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import com.callevex.manager.uc.SplashLoader;
import com.callevex.protocol.SharedInfoService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import cn.uc.gamesdk.UCGameSdk;

/** The host's part: a new process, the system's permission, the launcher and the user's answers. */
final class Host {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void newProcess() throws Exception {
        // Both singletons live in static fields that outlive a test, so nulling them makes the
        // next getInstance() or defaultSdk() build a fresh object without earlier receivers or
        // test settings.
        for (Field field : new Field[]{SharedInfoService.class.getDeclaredField("instance"),
                UCGameSdk.class.getDeclaredField("sdk")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        PermissionInfo info = new PermissionInfo();
        info.name = Manifest.permission.READ_PHONE_STATE;
        info.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // Registered as dangerous so that PermissionPresenter counts it and requests it.
        shadowOf(app().getPackageManager()).addPermissionInfo(info);
    }

    static Activity start(Intent intent) throws Exception {
        Class<?> started = Class.forName(intent.getComponent().getClassName());
        // setup() runs create through resume and visible, so dialogs and requests made during
        // start-up already exist on return.
        return Robolectric.buildActivity(started.asSubclass(Activity.class), intent).setup().get();
    }

    static SplashLoader launch() throws Exception {
        return (SplashLoader) start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // AlertDialog delivers a button's listener through a message on the main looper, so idling
        // is what actually runs it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void agree() {
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    static void answerPermissions(SplashLoader splash, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Consumed here so the following getNextStartedActivity() returns the game screen instead
        // of the permission screen.
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen
        if (grant) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        java.util.Arrays.fill(results, grant ? 0 : -1);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    static GameMain enterGame(SplashLoader splash) throws Exception {
        return (GameMain) start(shadowOf(splash).getNextStartedActivity());
    }

    static GameMain startGame() throws Exception {
        SplashLoader splash = launch();
        agree();
        answerPermissions(splash, true);
        return enterGame(splash);
    }
}
