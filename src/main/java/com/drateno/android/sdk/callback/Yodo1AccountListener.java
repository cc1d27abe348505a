/*
 * Callback contract for account events: login, logout, registration and account switch each report
 * a ResultCode status and an int error code.
 */
package com.drateno.android.sdk.callback;

import com.drateno.android.sdk.constants.LoginType;

public interface Yodo1AccountListener {
    void onLogin(LoginType type, Yodo1ResultCallback.ResultCode status, int errorCode);
    void onLogout(Yodo1ResultCallback.ResultCode status, int errorCode);
    void onRegist(Yodo1ResultCallback.ResultCode status, int errorCode);
    void onSwitchAccount(LoginType type, Yodo1ResultCallback.ResultCode status, int errorCode);
}
