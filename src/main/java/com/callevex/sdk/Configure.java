/*
 * Reads values from the app's manifest meta-data and shows a plain exit confirmation. getMeta does
 * the one package-manager lookup that getMetaByKeyO and getInt share. IdModel joins an SDK tag
 * with a suffix and reads that key through MyApplication.mContext, so it needs
 * MyApplication.onCreate to have run first.
 */
package com.callevex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.game.main.MyApplication;

public class Configure {

    // meta-data 原值（数字为 Integer，文字为 String），没有时为 null
    public static Object getMetaByKeyO(Context context, String key) {
        Bundle meta = getMeta(context);
        return meta == null ? null : meta.get(key);
    }

    // meta-data 整数设置，没有时为 0
    public static int getInt(Context context, String key) {
        Bundle meta = getMeta(context);
        // Bundle.getInt also falls back to 0 when the key holds a value that is not an integer,
        // such as a string.
        return meta == null ? 0 : meta.getInt(key, 0);
    }

    private static Bundle getMeta(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // 某个 SDK 的参数：以其 TAG 为前缀的 meta-data
    public static IdModel getIdModel(String tag) {
        return new IdModel(tag);
    }

    // 退出游戏：确认后关闭界面（退出广告不在本工程内）
    public static void exitAd(final Activity act, boolean showAd) {
        new AlertDialog.Builder(act).setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        act.finish();
                    }
                }).setNegativeButton("取消", null).show();
    }

    public static class IdModel {
        private final String tag;

        IdModel(String tag) {
            this.tag = tag;
        }

        public String getSpsid() {
            // For tag "Uc" this reads "Uc_Spsid"; a missing key gives "", and a numeric value
            // comes back as its decimal text.
            Object spsid = getMetaByKeyO(MyApplication.mContext, tag + "_Spsid");
            return spsid == null ? "" : spsid.toString();
        }
    }
}
