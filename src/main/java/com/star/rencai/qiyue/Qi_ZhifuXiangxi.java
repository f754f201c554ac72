/*
 * A menu of four payment options, each of which opens its own activity and passes the fromWhere
 * extra along unchanged. onCreate registers a receiver that finishes this screen on either of two
 * broadcast actions, reads fromWhere, and sets this activity as the click listener for the back
 * button and four rows. onClick maps each row id to its target class. onDestroy unregisters the
 * receiver before calling super.
 */
package com.star.rencai.qiyue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Qi_ZhifuXiangxi extends MyBaseActivity {

	/**
	 * Created and registered in onCreate, and unregistered in onDestroy.
	 */
	private MyBroadcastReceiver receiver;
	
	private RelativeLayout backLayout;
	private LinearLayout jingjixingLayout;
	private LinearLayout nianduLayout;
	private LinearLayout xiangchangLayout;
	private LinearLayout zhonggaojiLayout;
	
	String fromWhere = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.qi_zhifuxiangxi);
        
		// Either action finishes this screen, so other screens can close it by broadcasting.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.star.rencai.CloseQiyueZhifuXiangxiActivity");
		filter.addAction("viewDating");
		receiver = new MyBroadcastReceiver();
		registerReceiver(receiver, filter);
    
		// Null when the caller sets no extra; it is forwarded as is to whichever screen a row
		// opens.
		fromWhere = this.getIntent().getStringExtra("fromWhere");
		
        initViews();
    }
    
    @Override
    protected void onDestroy() {

		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		// Runs before super.onDestroy, in the same order as in Qi_Yinhang.
		AppUtils.setMainActivityState(this.context, false);
    	super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        
        switch (viewId)
        {
        case R.id.btnBack:
            finish();
            break;

        // Each case sits in its own block so that every branch can declare its own local named
        // serviceIntent.
        case R.id.jingjixing:
        	{
        		Intent serviceIntent = new Intent(this, Qiye_Jingjixing.class);
        		serviceIntent.putExtra("fromWhere", fromWhere);
        		startActivity(serviceIntent);
        	}
            break;
            
        case R.id.niandu:
        	{
        		Intent serviceIntent = new Intent(this, Qiye_Niandu.class);
        		serviceIntent.putExtra("fromWhere", fromWhere);
        		startActivity(serviceIntent);
        	}
            break;
         
        case R.id.xiangchang:
        	{
        		Intent serviceIntent = new Intent(this, Qiye_Xianchang.class);
        		serviceIntent.putExtra("fromWhere", fromWhere);
        		startActivity(serviceIntent);
        	}
            break;
        
        case R.id.zhonggaoji:
        	{
        		Intent serviceIntent = new Intent(this, Qiye_Zhonggaoji.class);
        		serviceIntent.putExtra("fromWhere", fromWhere);
        		startActivity(serviceIntent);
        	}
            break;
            
        default:;
        }
    }

	
    /**
     * Each row that gets this listener needs a matching case in onClick; a row without one falls
     * to the empty default and does nothing.
     */
    private void initViews() {

        TextView viewTitle = (TextView)findViewById(R.id.tvTitle);        
        viewTitle.setText("支付详细");
               
    	backLayout = (RelativeLayout) findViewById(R.id.btnBack);
        backLayout.setVisibility(View.VISIBLE);
    	backLayout.setOnClickListener(this);

    	jingjixingLayout = (LinearLayout) findViewById(R.id.jingjixing);
    	jingjixingLayout.setOnClickListener(this);

    	nianduLayout = (LinearLayout) findViewById(R.id.niandu);
    	nianduLayout.setOnClickListener(this);

    	xiangchangLayout = (LinearLayout) findViewById(R.id.xiangchang);
    	xiangchangLayout.setOnClickListener(this);

    	zhonggaojiLayout = (LinearLayout) findViewById(R.id.zhonggaoji);
    	zhonggaojiLayout.setOnClickListener(this);
    	
    }
    
	// Receiver
	
	public class MyBroadcastReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// A null intent or action is ignored instead of throwing on equals.
			if (intent == null || intent.getAction() == null)
				return;
			
			if (intent.getAction().equals("com.star.rencai.CloseQiyueZhifuXiangxiActivity")
					|| intent.getAction().equals("viewDating")) {
				
				finish();
			}
		}
	}
}
