/*
 * Checks prices, carrier pay codes and purchase callbacks on the game started by Host.startGame().
 * The ICall field appends each callback's success flag, code, price, action and message to calls,
 * so tests read results by index in call order. UCGameSdk answers each payment as unpaid unless
 * setNextPayPaid() is called just before it.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import com.jd.game.puzzlerama.uc.R;
import com.zl.properties.ICall;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.uc.gamesdk.UCGameSdk;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    private GameMain game;
    private final List<List<Object>> calls = new ArrayList<>();
    private final ICall call = (act, ok, code, price, orderId, action, extra, msg) ->
            calls.add(Arrays.asList(ok, code, price, action, msg));

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        game = Host.startGame();
    }

    private String payCodeOn(String operator, int actionId) {
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
        return game.pay.getPayCode(actionId);
    }

    @Test
    public void priceListGivesItemsAndCarrierPayCodes() {
        assertEquals("提示礼包", game.pay.getPayName(1001));
        assertEquals(150, game.pay.getPrice(1002));
        assertEquals(1002, IPay.getTaskActionId());
        assertEquals(500, IPay.pays.get(1001).getPrice(IPay.sms_type_wo));
        assertEquals(600, IPay.pays.get(1001).getPrice(IPay.sms_type_ai));
        assertEquals(200, IPay.pays.get(1002).getPrice(IPay.sms_type_ai));
        // The SIM operator code picks the pay code: 46000 and an empty operator give the plain
        // code, 46001 a W prefix and 46003 an A prefix.
        assertEquals("001", payCodeOn("46000", 1001));
        assertEquals("W001", payCodeOn("46001", 1001));
        assertEquals("A002", payCodeOn("46003", 1002));
        assertEquals("003", payCodeOn("", 1003));
        assertEquals(IPay._payType_jd, IPay.getSimCode(game));
    }

    @Test
    public void unpaidAnswerCallsBackFailure() {
        game.pay.action(1001, call);
        assertEquals(game.getString(R.string.uc_pay_error), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(false, "unpaid", 6, "action_600", "uc_失败unpaid"), calls.get(0));
    }

    @Test
    public void paidAnswerCallsBackSuccessWithAmount() throws Exception {
        UCGameSdk.defaultSdk().setNextPayPaid();
        game.pay.action(1001, call);
        // A paid answer clears the flag, so it is set again before the second purchase.
        UCGameSdk.defaultSdk().setNextPayPaid();
        game.pay.action(1002, call);
        assertEquals(game.getString(R.string.uc_pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(true, "100", 6, ""), calls.get(0).subList(0, 4));
        // On success the message is the SDK's JSON response, whose order_amount echoes the amount
        // the pay call sent.
        assertEquals("6.00", new JSONObject((String) calls.get(0).get(4)).getString("order_amount"));
        // For item 1002, getPrice gives 150 while the callback price is 1 and order_amount is
        // "1.50"; item 1001 gives 6 and "6.00".
        assertEquals(Arrays.asList(true, "100", 1, ""), calls.get(1).subList(0, 4));
        assertEquals("1.50", new JSONObject((String) calls.get(1).get(4)).getString("order_amount"));
    }

    @Test
    public void myPayReadsPriceListFailsActionAndExitsThroughConfirm() {
        // IPay.pays is static and already filled by the started game, so it is cleared to check
        // that PayMy's init fills it again.
        IPay.pays = null;
        PayMy my = new PayMy(game);
        my.init();
        assertEquals("全部解锁", my.getPayName(1003));
        my.action(1003, call);
        assertEquals(Arrays.asList(false, "201", 0, ""), calls.get(0).subList(0, 4));
        my.more();
        assertEquals("该功能为开放！", ShadowToast.getTextOfLatestToast());
        // No ExitListener is given, yet confirming the dialog is expected to finish the game
        // activity.
        my.exit(null);
        Host.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }
}
