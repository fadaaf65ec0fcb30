// Stand-in for the UC game SDK, whose sign-in and billing services are not rebuilt. It answers each
// call by invoking the registered receivers' @Subscribe methods with the event's number. Sign-in
// succeeds and payment answers unpaid, unless a test's own call sets otherwise.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;

public class UCGameSdk {

    private static UCGameSdk sdk;
    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private boolean inited;
    private String loginFailure;
    private boolean nextPayPaid;

    public static synchronized UCGameSdk defaultSdk() {
        if (sdk == null) {
            sdk = new UCGameSdk();
        }
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void initSdk(Activity act, SDKParams params) throws AliLackActivityException {
        requireActivity(act);
        String missing = isEmpty(params, "app_id") ? "app_id" : isEmpty(params, "app_key") ? "app_key" : null;
        inited = missing == null;
        if (inited) {
            send(1, null);
        } else {
            send(2, "missing " + missing);
        }
    }

    public void login(Activity act, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(act);
        if (loginFailure != null) {
            send(5, loginFailure);
        } else {
            // Sign-in answers at once with a random UUID as the session id, while the UC SDK shows
            // its own sign-in screen and takes the id from its service.
            send(4, UUID.randomUUID().toString());
        }
    }

    public void pay(Activity act, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(act);
        if (!nextPayPaid) {
            send(8, "unpaid");
            return;
        }
        nextPayPaid = false;
        Bundle data = new Bundle();
        try {
            // The paid answer's response JSON holds only the order id and amount, copied from this
            // call's own parameters rather than sent by any billing service.
            data.putString("response", new JSONObject().put("cp_order_id", params.get("cp_order_id"))
                    .put("order_amount", params.get("order_amount")).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(7, data);
    }

    public void exit(Activity act, SDKParams params) throws AliLackActivityException {
        requireActivity(act);
        new AlertDialog.Builder(act).setMessage("确定退出游戏？").setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        send(15, "exit");
                    }
                })
                .setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        send(16, "cancel");
                    }
                }).show();
    }

    /** For tests: later sign-ins fail with this reason (null: they succeed again). */
    public void setLoginFailure(String reason) {
        loginFailure = reason;
    }

    /** For tests: the next payment is answered as paid. */
    public void setNextPayPaid() {
        nextPayPaid = true;
    }

    private static boolean isEmpty(SDKParams params, String key) {
        Object value = params.get(key);
        return value == null || TextUtils.isEmpty(value.toString());
    }

    private static void requireActivity(Activity act) throws AliLackActivityException {
        if (act == null) {
            throw new AliLackActivityException();
        }
    }

    private void requireReady(Activity act) throws AliLackActivityException, AliNotInitException {
        requireActivity(act);
        if (!inited) {
            throw new AliNotInitException();
        }
    }

    private void send(int event, Object arg) {
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(receiver);
                    } else {
                        method.invoke(receiver, arg);
                    }
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException("event " + event, e);
                }
            }
        }
    }
}
