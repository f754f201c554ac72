/*
 * Shows a translucent share page. A panel of platform buttons slides in, and tapping one slides it
 * out with a result code that ends up in ShareResultHandler. That handler either closes the page
 * or opens a confirm panel showing the title, text and image passed in the Intent. Confirming
 * calls MyGlobal.shareApp with the platform's SDK name and stateHandler, and sets
 * waitingForResult. The page then closes when ShareStateHandler gets a result, or three seconds
 * after it resumes if the flag is still set. The helper classes in this package read and write
 * this class's package-private fields directly.
 */
package org.selrivo.share;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.star.rencai.R;

import org.selrivo.anim.SlideAnimation;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyGlobal;
import org.selrivo.base.UIBaseActivity;

public class gridShareActivity extends UIBaseActivity implements OnClickListener {

    public static int TYPE_PLAIN = 0;
    public static int TYPE_PROJECT = 1;
    public static int TYPE_VIDEO = 2;
    public static int TYPE_STORY = 3;
    public static int TYPE_SCHOOL = 4;
    public static int TYPE_CHECKIN = 5;
    public static int CLOSE_ACTION = 200;
    public static int PLATFORM_WEIXIN = 0;
    public static int PLATFORM_WEIXIN_TUAN = 1;
    public static int PLATFORM_TYPE_2 = 2;
    public static int PLATFORM_SINA = 3;
    public static int PLATFORM_TYPE_4 = 4;
    public static int PLATFORM_QZONE = 5;
    public static int PLATFORM_QQ = 6;
    static int STATUS_UNSUPPORTED = 505;

    TextView confirmTitleView;
    TextView confirmContentView;
    ImageView confirmIconView;
    ImageView videoMarkView;
    Button confirmCancelButton;
    Button confirmOkButton;
    LinearLayout pushLayout = null;
    LinearLayout confirmLayout = null;
    /**
     * Written by ShareResultHandler from the tapped button's code and read by initDisplayOptions
     * once the user confirms.
     */
    int selectedPlatform = 0;
    boolean animationStarted = false;
    String shareTitle = "";
    String shareContent = "";
    String shareImageUrl = "";
    String shareTag = "";
    String shareLinkUrl = "";
    String shareSource = "";
    int shareType = TYPE_PLAIN;
    /**
     * Only indexes 0 to 4 are used here, as the SDK platform names handed to shareApp.
     */
    String[] platformNames = {
            Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME, QZone.NAME,
            "project", "video", "story", "school", "checkin"};

    String[] platformCodes = {
            "weixin", "weixintuandui", "sina", "qq", "qzone",
            "project", "video", "story", "school", "checkin"};
    /**
     * Set when a share starts. It is cleared by ShareStateHandler on a result or by
     * DelayedFinishTask when it closes the page, and onResume checks it to decide whether to
     * schedule that close.
     */
    boolean waitingForResult = false;

    /**
     * Handles the codes posted by sendResultMessage, so they are processed on the main thread
     * through the message queue.
     */
    private Handler resultHandler = new ShareResultHandler(this);
    /**
     * Passed to shareApp so share outcomes come back as messages with "type", "state" and
     * "content".
     */
    public Handler stateHandler = new ShareStateHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.grid_share_layout);

        Intent intent = getIntent();
        // Any missing extra leaves its field null; only the image URL is checked for that below.
        shareTitle = intent.getStringExtra("title");
        shareContent = intent.getStringExtra("content");
        shareImageUrl = intent.getStringExtra("imageURL");
        shareLinkUrl = intent.getStringExtra("linkURL");

        Button cancelButton = (Button) findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        Button WeixinButton = (Button) findViewById(R.id.btnWeixin);
        WeixinButton.setOnClickListener(this);
        Button WeixinTuanButton = (Button) findViewById(R.id.btnWeixintuan);
        WeixinTuanButton.setOnClickListener(this);
        Button sinaButton = (Button) findViewById(R.id.btnSina);
        sinaButton.setOnClickListener(this);
        Button qzoneButton = (Button) findViewById(R.id.btnKongjian);
        qzoneButton.setOnClickListener(this);
        Button qqButton = (Button) findViewById(R.id.btnQQ);
        qqButton.setOnClickListener(this);
        pushLayout = (LinearLayout) findViewById(R.id.pushLayout);
        confirmLayout = (LinearLayout) findViewById(R.id.confirmLayout);
        confirmTitleView = (TextView) findViewById(R.id.confirm_title);
        confirmContentView = (TextView) findViewById(R.id.confirm_content);
        confirmIconView = (ImageView) findViewById(R.id.confirm_icon);
        videoMarkView = (ImageView) findViewById(R.id.video_mark);
        confirmCancelButton = (Button) findViewById(R.id.confirm_cancel_btn);
        confirmOkButton = (Button) findViewById(R.id.confirm_ok_btn);

        confirmOkButton.setOnClickListener(this);
        confirmCancelButton.setOnClickListener(this);

        confirmTitleView.setText(shareTitle);
        confirmContentView.setText(shareContent);
        // Only types 2 to 4 show the video mark: shareType 2 is visible, while 1 and 5 are hidden.
        // With no extra setting it, shareType stays TYPE_PLAIN and the mark is hidden.
        if (shareType > TYPE_PROJECT && shareType < TYPE_CHECKIN) {
            videoMarkView.setVisibility(View.VISIBLE);
        }
        else {
            videoMarkView.setVisibility(View.GONE);
        }
        if (shareImageUrl == null || shareImageUrl.equals("")) {
            confirmIconView.setImageResource(R.drawable.ic_launcher);
        }
        else {
            imageLoader.displayImage(shareImageUrl, confirmIconView, logoOptions);
        }

        // INVISIBLE keeps the panel in the layout pass so its height can be measured, which GONE
        // would prevent.
        pushLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Window focus can change many times, but the slide-in must run only once. It runs here
        // because getHeight is only known after layout.
        if (!animationStarted) {
            animationStarted = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)pushLayout.getLayoutParams();
            // A negative bottom margin equal to the panel's height moves it down by its full
            // height before the 300 ms slide starts.
            params.bottomMargin = pushLayout.getHeight() * -1;
            pushLayout.setVisibility(View.GONE);
            SlideAnimation animation = new SlideAnimation(pushLayout, 300);

            pushLayout.startAnimation(animation);
        }
    }

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
        // Passing true forces the translucent, title-less style over the theme's own values.
        theme.applyStyle(android.R.style.Theme_Translucent_NoTitleBar, true);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.btnCancel:
                // Cancel plays the same slide-out as a platform choice. CLOSE_ACTION (200) is
                // later recognised by ShareResultHandler and closes the page.
                exitWithAnimation(CLOSE_ACTION);
                break;
            case R.id.btnWeixin:
                exitWithAnimation(PLATFORM_WEIXIN);
                break;
            case R.id.btnWeixintuan:
                exitWithAnimation(PLATFORM_WEIXIN_TUAN);
                break;
            case R.id.btnSina:
                exitWithAnimation(PLATFORM_SINA);
                break;
            case R.id.btnQQ:
                exitWithAnimation(PLATFORM_QQ);
                break;
            case R.id.btnKongjian:
                exitWithAnimation(PLATFORM_QZONE);
                break;
            case R.id.confirm_cancel_btn:
                // The confirm panel's cancel shows a two-second notice, then closes the page
                // without sharing.
                AppUtils.showNotification(this.context,2000L, getString(R.string.share_canceled), getString(R.string.share_canceled));
                finish();
                break;
            case R.id.confirm_ok_btn:
                confirmLayout.setVisibility(View.GONE);
                initDisplayOptions();
                break;
        }
    }

    private void initDisplayOptions() {
        // Set before shareApp is called, so that coming back to the page with no result yet
        // schedules the timed close in onResume.
        waitingForResult = true;
        // The array index is picked per branch, not taken from the constant. For example,
        // PLATFORM_SINA is 3 but uses platformNames[2], and PLATFORM_QQ is 6 but uses index 3.
        if (selectedPlatform == PLATFORM_WEIXIN) {
            MyGlobal.shareApp(context, true, this.platformNames[0], shareTitle, shareContent, shareLinkUrl, shareImageUrl, stateHandler);
        }
        else if (selectedPlatform == PLATFORM_WEIXIN_TUAN) {
            MyGlobal.shareApp(context, true, this.platformNames[1], shareTitle, shareContent, shareLinkUrl, shareImageUrl, stateHandler);
        }
        else if (selectedPlatform == PLATFORM_SINA) {
            MyGlobal.shareApp(context, true, this.platformNames[2], shareTitle, shareContent, shareLinkUrl, shareImageUrl, stateHandler);
        }
        else if (selectedPlatform == PLATFORM_QQ) {
            MyGlobal.shareApp(context, true, this.platformNames[3], shareTitle, shareContent, shareLinkUrl, shareImageUrl, stateHandler);
        }
        else if (selectedPlatform == PLATFORM_QZONE) {
            MyGlobal.shareApp(context, true, this.platformNames[4], shareTitle, shareContent, shareLinkUrl, shareImageUrl, stateHandler);
        }
    }

    /**
     * Wraps the code in a Bundle under "type", the key ShareResultHandler reads, and queues it on
     * resultHandler.
     */
    final void sendResultMessage(int resultValue) {
        Message msg = resultHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("type", resultValue);
        msg.setData(bundle);
        resultHandler.sendMessage(msg);
    }

    /**
     * The listener receives the result code, so the code is acted on only after the 300 ms slide
     * ends.
     */
    protected void exitWithAnimation(int result) {
        SlideAnimation animation = new SlideAnimation(pushLayout, 300);
        animation.setAnimationListener(new ExitAnimationListener(this, result));
        pushLayout.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        if (waitingForResult) {
            // If a share is still pending when the user comes back, the page gets three more
            // seconds before DelayedFinishTask closes it. The new Handler posts the task to the
            // thread running onResume.
            new Handler().postDelayed(new DelayedFinishTask(this), 3000L);
        }
        super.onResume();
    }
}
