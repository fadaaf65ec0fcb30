/*
 * Checks the splash start-up: the first-launch agreement dialog, the manifest switch isprotocol
 * that skips it, the READ_PHONE_STATE request and the hand-off to GameMain. A second launch in the
 * same process is expected to be a restart that builds no dialog, asks for nothing and goes
 * straight to the game. The private location field is read by reflection to tell the two kinds
 * apart.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;

import com.callevex.manager.uc.SplashLoader;
import com.callevex.protocol.SharedInfoService;
import com.jd.game.puzzlerama.uc.R;
import com.xy.httpreq.AdType;
import com.xy.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    private static AdType location(SplashLoader splash) throws Exception {
        Field field = SplashLoader.class.getDeclaredField("location");
        field.setAccessible(true);
        return (AdType) field.get(splash);
    }

    @Test
    public void firstLaunchAgreesThenLaterLaunchRestartsWithoutDialog() throws Exception {
        SpUtils.put(Host.app(), "issplash", true);
        Host.app().onCreate();
        assertSame(Host.app(), MyApplication.mContext);
        assertFalse(SpUtils.getBoolean(Host.app(), "issplash"));

        SplashLoader splash = Host.launch();
        assertEquals(AdType.first, location(splash));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Host.app().getString(R.string.protocol_text), shadowOf(dialog).getMessage().toString());
        // The flag stays false while the dialog is open and turns true only through its positive
        // button.
        assertFalse(SharedInfoService.getInstance(Host.app()).getIsAgreeProtocol());
        Host.agree();
        assertTrue(SharedInfoService.getInstance(Host.app()).getIsAgreeProtocol());
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The splash waits for the permission answer before starting GameMain and finishing.
        assertFalse(splash.isFinishing());
        Host.answerPermissions(splash, true);
        assertEquals(GameMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashLoader again = Host.launch();
        assertEquals(AdType.onRestart, location(again));
        // Because this is the same object as the first dialog, the restart built no new agreement
        // dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals(GameMain.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // No assertion follows; the test only needs load() on a restarted splash to return without
        // throwing.
        again.load();
    }

    @Test
    public void isprotocolOneSkipsDialogAndRecordsAgreement() throws Exception {
        // Writes isprotocol = 1 into the installed package's meta-data, where Configure.getInt
        // would read it, before the splash is launched.
        shadowOf(Host.app().getPackageManager()).getInternalMutablePackageInfo(Host.app().getPackageName())
                .applicationInfo.metaData.putInt("isprotocol", 1);
        SplashLoader splash = Host.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(SharedInfoService.getInstance(Host.app()).getIsAgreeProtocol());
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void deniedPermissionStillEntersGame() throws Exception {
        SplashLoader splash = Host.launch();
        Host.agree();
        // A denied permission is expected to lead into the game all the same.
        Host.answerPermissions(splash, false);
        assertEquals(GameMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
