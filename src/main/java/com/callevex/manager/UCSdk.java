package com.callevex.manager;

public class UCSdk {
    /** UC 的 meta-data 前缀，如 Uc_GameId、Uc_Key */
    public static final String TAG = "Uc";
}
