/*
 * Handles request results for QiyeZhuceActivity. Every message first clears the busy state and
 * both progress indicators, so the form is usable again whatever the outcome. Type 1 reports
 * whether content came back, and type 2 reports the result of the company registration. Type 900
 * reports the result of the licence photo upload and refreshes the preview image.
 */
package com.star.rencai;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;

import java.io.File;

import org.selrivo.base.AppUtils;
import org.selrivo.base.UIBaseActivity;

class RegisterMessageHandler extends Handler {
    final QiyeZhuceActivity activity;

    RegisterMessageHandler(QiyeZhuceActivity qiyeZhuceActivity) {
        this.activity = qiyeZhuceActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int type = msg.getData().getInt("type");
        int state = msg.getData().getInt("state");
        String content = msg.getData().getString("content");
        this.activity.setBusy(false);
        this.activity.dismissProgress();
        this.activity.hideProgress();
        switch (type) {
            case 1:
                // -101 is a timeout, -10 shows the server error string and -103 means there is no
                // content. Other non-zero states are ignored.
                if (state == -101) {
                    this.activity.showToast("网络连接超时,请检查网络！");
                    return;
                } else if (state == -10) {
                    this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
                    return;
                } else if (state == -103) {
                    Toast.makeText(this.activity, "没有内容！", 0).show();
                    return;
                } else if (state != 0) {
                    return;
                } else {
                    // With state 0 only the app's itemList is checked: null gets a toast, and a
                    // list that exists gets no feedback here.
                    if (this.activity.app.itemList == null) {
                        Toast.makeText(this.activity, "没有内容在服务器！", 0).show();
                        return;
                    }
                    return;
                }
            case 2:
                // Same state mapping as type 1, except that -103 reports wrong credentials.
                if (state == -101) {
                    this.activity.showToast("网络连接超时,请检查网络！");
                    return;
                } else if (state == -10) {
                    this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
                    return;
                } else if (state == -103) {
                    Toast.makeText(this.activity, "账号或密码不正确。", 0).show();
                    return;
                } else if (state != 0) {
                    return;
                } else {
                    // Content "0" means the company is registered: the screen moves to
                    // ZhuceHouActivity and closes itself. "-1" is a parameter error, "-2" a failed
                    // registration, and other values are ignored.
                    if (content.equals("0")) {
                        this.activity.showToast("企业注册成功！");
                        Intent intent = new Intent(this.activity.context, ZhuceHouActivity.class);
                        this.activity.startActivity(intent);
                        this.activity.finish();
                        return;
                    } else if (content.equals("-1")) {
                        this.activity.showToast("参数错误！");
                        return;
                    } else if (content.equals("-2")) {
                        this.activity.showToast("注册失败！");
                        return;
                    } else {
                        return;
                    }
                }
            case 900:
                // Type 900 reacts only to -103 and 0. Any other state leaves this chain through
                // the empty branch and reaches the return under default.
                if (state == -103) {
                    Toast.makeText(this.activity.context, "不能设置数据。", 0).show();
                    return;
                } else if (state != 0) {
                } else {
                    if (content.equals("0")) {
                        // On success photoPath is read back from the RNDNUM preference.
                        this.activity.photoPath = AppUtils.getStringPref(this.activity.context, "RNDNUM");
                        Toast.makeText(this.activity.context, "上传成功！", 0).show();
                    } else if (content.equals("-1")) {
                        // "-1" and "-2" both ask for a licence photo, "-3" allows image files
                        // only, "-4" means over 10MB, "-5" means the file can't be uploaded, and
                        // other codes mean a failed upload.
                        Toast.makeText(this.activity.context, "请选择营业执照的照片！", 0).show();
                    } else if (content.equals("-2")) {
                        Toast.makeText(this.activity.context, "请选择营业执照的照片！", 0).show();
                    } else if (content.equals("-3")) {
                        Toast.makeText(this.activity.context, "只能上传图片文件！", 0).show();
                    } else if (content.equals("-4")) {
                        Toast.makeText(this.activity.context, "文件太大，已超出10MB，无法上传！", 0).show();
                    } else if (content.equals("-5")) {
                        Toast.makeText(this.activity.context, "无法上传文件！", 0).show();
                    } else {
                        Toast.makeText(this.activity.context, "上传失败！", 0).show();
                    }
                    // Whatever the content code, the preview is refreshed: the file named by the
                    // picName preference is turned into a file URI and removed from the memory and
                    // disc caches, so the loader reads it again instead of showing the old image.
                    String picUrl = AppUtils.getStringPref(this.activity.context, "picName");
                    String imageUri = Uri.fromFile(new File(picUrl)).toString();
                    MemoryCacheUtil.removeFromCache(imageUri, this.activity.imageLoader.getMemoryCache());
                    DiscCacheUtil.removeFromCache(imageUri, this.activity.imageLoader.getDiscCache());
                    ((UIBaseActivity) this.activity.context).imageLoader.displayImage(imageUri, this.activity.uploadImage, ((UIBaseActivity) this.activity.context).spOptions);
                    // hasPhoto is set for every state 0 answer, whatever the content code.
                    this.activity.hasPhoto = true;
                    return;
                }
            default:
                return;
        }
    }
}
