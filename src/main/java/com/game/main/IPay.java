/*
 * Shared base for payment handlers: a static table of PayEntity items keyed by action id, loaded
 * once from the paydata.dat JSON array, plus empty lifecycle hooks and a SIM carrier lookup.
 * Subclasses call parse from init before any lookup; after that, getPrice, getPayName and their
 * own getPayCode read entries from the table. Because pays and taskPe are static, every handler
 * instance shares the same data. An exit listener stored by exit is kept in a field so subclasses
 * can use it later.
 */
package com.game.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.callevex.util.MyJsonUtil;
import com.util.AppUtil;
import com.zl.properties.ICall;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IPay {
    public static final int _payType_jd = 1;// 计费点支付
    public static final int _payType_ai = 2;// 爱游戏支付
    public static final int _payType_wo = 3;//沃商店支付
    public static final int _payType_other = 4;//其他第三方支付
    public static final int _payType_my = 5;

    public static final int sms_type_jd = 5;
    public static final int sms_type_wo = 6;//沃商店支付
    public static final int sms_type_ai = 7;// ai支付短信

    /**
     * Shared by all subclasses and null until the first parse; looking up an action id that is not
     * in the file returns no entry.
     */
    protected static Map<Integer, PayEntity> pays;
    /**
     * Last parsed entry whose suportTask is yes; it stays null if no entry is marked.
     */
    protected static PayEntity taskPe;
    ExitListener eListener;


    /**
     * 支付类型
     */
    public abstract int getPayType();


    /**
     * 获取支付节点名字
     */
    public String getPayName(int actionCode) {
        // The entry is dereferenced directly, so this throws if parse has not run or if actionCode
        // was not loaded.
        return pays.get(actionCode).getName();
    }

    /**
     * 获取计费点支付代码
     */
    public abstract String getPayCode(int actionCode);

    /**
     * 获取支付消息
     */
    public String getPayMsg(int actionCode) {
        return "";
    }

    /**
     * 获取价格
     */
    public int getPrice(int actionCode) {
        System.out.println("============payId:" + actionCode);
        return pays.get(actionCode).getPrice();
    }

    public void parse(Context mContext) {
        if (pays == null) {
            pays = new HashMap<Integer, PayEntity>();
        }
        // A table that already has entries means an earlier call loaded it, so only the first
        // successful parse reads the file.
        if (pays.size() > 0)
            return;
        try {
            JSONArray array = new JSONArray(AppUtil.getData(mContext, "paydata.dat"));
            for (int i = 0, j = array.length(); i < j; i++) {
                JSONObject on = array.getJSONObject(i);
                PayEntity pe = new PayEntity();
                int action_id = MyJsonUtil.toInt(on, "action_id");
                pe.setAction_id(action_id);
                pe.setPrice(MyJsonUtil.toInt(on, "price"));
                pe.setPrice_ai(MyJsonUtil.toInt(on, "price_ai", 0));
                pe.setPrice_wo(MyJsonUtil.toInt(on, "price_wo", 0));
                pe.setPayid_jd(MyJsonUtil.toVString(on, "payid_jd"));
                pe.setPayid_wo(MyJsonUtil.toVString(on, "payid_wo"));
                pe.setPayid_ai(MyJsonUtil.toVString(on, "payid_ai"));
                pe.setName(MyJsonUtil.toVString(on, "name"));
                pe.setDesc(MyJsonUtil.toVString(on, "desc"));
                String suportTask = MyJsonUtil.toVString(on, "suportTask");
                if ("yes".equals(suportTask)) {
                    taskPe = pe;
                }
                pays.put(action_id, pe);
            }

        } catch (JSONException e) {
            // On a malformed file the loop stops at the bad entry. Entries put before it stay in
            // the table, and if any were put, later parse calls skip reloading.
            e.printStackTrace();
        }

    }

    public static int getTaskActionId() {
        // Requires parse to have found at least one entry with suportTask set to yes.
        return taskPe.getAction_id();
    }

    public abstract void action(int action_id, final ICall mCall);

    public abstract void init();

    /**
     * 退出游戏
     *
     * @param mListener
     */
    public void exit(final ExitListener mListener) {
        // Only records the listener; subclasses read eListener when their own exit flow finishes.
        eListener = mListener;
    }

    /**
     * 更多游戏
     *
     * @param act
     */
    public void more(final Activity act) {
        act.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(act, "该版本不支持!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public void onAttachedToWindow() {

    }

    /**
     * 返回运营商类型
     *
     * @param context
     * @return
     */
    public static int getSimCode(Context context) {

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsicode = telManager.getSimOperator();
        if (imsicode != null) {
            // Matches the prefix of the SIM operator code against three groups; for example 46001
            // maps to sms_type_wo (6).
            if (imsicode.startsWith("46000") || imsicode.startsWith("46002") || imsicode.startsWith("46007")) {
                return sms_type_jd;
            } else if (imsicode.startsWith("46001") || imsicode.startsWith("46006")) {
                return sms_type_wo;
            } else if (imsicode.startsWith("46003") || imsicode.startsWith("46005")) {
                return sms_type_ai;
            }
        }
        // Null or unmatched codes return 1. PayEntity treats any value other than the ai and wo
        // types as the jd branch.
        return _payType_jd;
    }

}
