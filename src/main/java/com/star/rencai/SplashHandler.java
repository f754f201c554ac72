package com.star.rencai;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.selrivo.base.AppUtils;

/**
 * Handles the auto-login reply (type 3) as LoginMessageHandler does, recording success in
 * registerIsOK; any other message is SplashThread's: go on to WelcomeScreen on a first run, else
 * to MainActivity after a successful auto-login, else to LoginActivity.
 */
class SplashHandler extends Handler {
    final SplashScreen activity;

    SplashHandler(SplashScreen splashScreen) {
        this.activity = splashScreen;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.activity.context == null)
            return;
        if (msg.getData().getInt("type") == 3) {
            if (msg.getData().getInt("state") == 0 && "0".equals(msg.getData().getString("content"))
                    && !this.activity.app.userInfo.getUserId().equals("")) {
                AppUtils.saveLoginInfo(this.activity.context);
                AppUtils.saveCachePath(this.activity.context);
                AppUtils.setBooleanPref(this.activity.context, "registerIsOK", true);
            }
            return;
        }
        Class<?> next = LoginActivity.class;
        if (!AppUtils.getBooleanPref(this.activity.context, "viewWelcome"))
            next = WelcomeScreen.class;
        else if (AppUtils.getBooleanPref(this.activity.context, "registerIsOK"))
            next = MainActivity.class;
        this.activity.startActivity(new Intent(this.activity.context, next));
        this.activity.finish();
    }
}
