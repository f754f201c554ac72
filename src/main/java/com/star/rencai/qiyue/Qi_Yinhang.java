/*
 * Collects the payer side of a bank transfer and hands it to Qi_YinhangResult. onCreate registers
 * a receiver that finishes this screen on either of two broadcast actions, copies four intent
 * extras, binds the views, may start API request 40 when app.skillList is empty, and shows the
 * fee. Tapping the bank row opens a picker dialog whose choice is handled by
 * YinhangOptionListener. The next button runs submit, which checks the inputs in a fixed order and
 * forwards the extras plus the payer's bank, account and name. onDestroy unregisters the receiver
 * before calling super.
 */
package com.star.rencai.qiyue;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Qi_Yinhang extends MyBaseActivity {

	/**
	 * Created and registered in onCreate, and unregistered in onDestroy.
	 */
	private MyBroadcastReceiver receiver;

	private RelativeLayout backLayout;
	private TextView rechargeText;
	TextView transferBankText;
	private EditText accountEdit;
	private EditText payeeEdit;
	private EditText nameEdit;
	private RelativeLayout transferBankLayout;
	private Button nextButton;
	LinearLayout nameLayout; 

	/**
	 * Sixteen labels that showBankPicker shows in this order; YinhangOptionListener receives the
	 * index of the tapped entry in this array.
	 */
	public String[] bankNames = {"中国工商银行", "中国建设银行", "中国银行",
					   				"交通银行", "中国农业银行", "招商银行",
					   				"中国邮政储蓄银行", "中国光大银行", "中国民生银行", "平安银行",
					   				"浦发银行", "中信银行", "兴业银行", "华夏银行", "广发银行", "其他银行"};
	public String[] numberItems = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
	   
    int selectedBankIndex = 0;
    String selectedBankName = "";
    int selectedIndex = 0;
    String selectedAccount = "";
    String fromWhere = "";
    String fromType = "";
    String itemId = "";
    String fee = "";
    /**
     * Selects which input submit checks and forwards as the payer bank: the free-text nameEdit
     * when true, or the picked transferBankText when false.
     */
    boolean customBankMode = false;
    
    /**
     * Receives the reply to request 40, which loadDataIfNeeded starts.
     */
    private Handler handler = new YinhangHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.qi_yinhang);

		// Either action finishes this screen, so other screens can close it by broadcasting.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.star.rencai.CloseQiyueYinhangActivity");
		filter.addAction("viewDating");
		receiver = new MyBroadcastReceiver();
		registerReceiver(receiver, filter);

		// An extra that the caller did not set comes back as null; submit passes all four on
		// unchanged.
		fromWhere = this.getIntent().getStringExtra("fromWhere");
		fromType = this.getIntent().getStringExtra("fromType");
		itemId = this.getIntent().getStringExtra("itemID");
		fee = this.getIntent().getStringExtra("feiyong");
		
        // initViews has to run before showFee, because showFee writes into rechargeText, which
        // initViews binds.
        initViews();
        loadDataIfNeeded();
    	showFee();  
    }

    @Override
    protected void onDestroy() {

		if (receiver != null) {
			// The receiver is unregistered before super.onDestroy so the registration made in
			// onCreate does not outlive the activity.
			unregisterReceiver(receiver);
		}
		AppUtils.setMainActivityState(this.context, false); 
    	super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        
        // The back button, the bank row and the next button all set this activity as their
        // listener in initViews.
        switch (viewId)
        {
        case R.id.btnNext:
            submit();
            break;
           
        case R.id.btnBack:
            finish();
            break;
 
        case R.id.huichu:
        	showBankPicker();
        	break;
        
        default:;
        }
    }

    private void initViews() {

        TextView viewTitle = (TextView)findViewById(R.id.tvTitle);        
        viewTitle.setText("银行转账");
               
    	backLayout = (RelativeLayout) findViewById(R.id.btnBack);
        backLayout.setVisibility(View.VISIBLE);
    	backLayout.setOnClickListener(this);

        rechargeText = (TextView)findViewById(R.id.tvChongzhijin);        
        transferBankText = (TextView)findViewById(R.id.tvHuichuYinhang);        
        accountEdit = (EditText)findViewById(R.id.etZhanghao);        
        payeeEdit = (EditText)findViewById(R.id.etFukuanren);        
        nameEdit = (EditText)findViewById(R.id.etMingcheng);        
        nameLayout = (LinearLayout)findViewById(R.id.lo_mingcheng);        
        
        transferBankLayout = (RelativeLayout)findViewById(R.id.huichu);
        transferBankLayout.setOnClickListener(this);
        nextButton = (Button)findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        
    }
    
    private void showFee() {
    	
    	// Shows the feiyong extra with a currency unit appended; for example, 200 becomes "200 元".
    	rechargeText.setText(fee + " 元");
    }
    
    private void showBankPicker(){
    	
        // The cancel button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(this)
        .setTitle("银行汇出")
        .setItems(bankNames, new YinhangOptionListener(this))
        .setNeutralButton("取消", null)
        .show();
    }
    
    private void submit() {
    	
    	String bankName = transferBankText.getText().toString();
    	String account = accountEdit.getText().toString();
    	String bankOwner = payeeEdit.getText().toString();
    	String bankNameCustom = nameEdit.getText().toString();
    	
        // Only one bank source is checked, and customBankMode chooses it; an empty field shows a
        // toast and returns before anything is sent.
        if (customBankMode) {
        	
        	if (bankNameCustom.equals("")) {
        		
        		showToast("请输入付款银行名称！");
        		return;
        	}
        } else {
        	
        	if (bankName.equals("")) {
        		
        		showToast("请选择付款银行！");
        		return;
        	}        	
        } 

        // The checks run bank, then account, then payer, so each tap reports only the first
        // missing field; for example, with both account and payer empty, only the account toast
        // appears.
        if (account.equals("")) {
    		
    		showToast("请输入付款账号！");
    		return;
    	} 

        if (bankOwner.equals("")) {
    		
    		showToast("请输入付款人！");
    		return;
    	} 

    	// These keys must match the ones Qi_YinhangResult reads in its onCreate.
    	Intent resultIntent = new Intent(this, Qi_YinhangResult.class);
    	resultIntent.putExtra("fromWhere", fromWhere); 
    	resultIntent.putExtra("fromType", fromType);
    	resultIntent.putExtra("feiyong", fee);
    	resultIntent.putExtra("itemID", itemId);
    	
    	// Uses the same bank source that the validation above checked.
    	if (customBankMode) {
    		resultIntent.putExtra("daikuanYinhang", nameEdit.getText().toString());
    	} else {
    		resultIntent.putExtra("daikuanYinhang", transferBankText.getText().toString());
    	}
    	resultIntent.putExtra("daikuanZhanghao", accountEdit.getText().toString());
    	resultIntent.putExtra("daikuanRen", payeeEdit.getText().toString());

    	startActivity(resultIntent);
	}
    
	/**
	 * Call 40 is requested only when skillList is empty; the reply goes to handler.
	 */
	private void loadDataIfNeeded() {
		
		if (app.skillList.size() == 0) {
			
			ApiClient client = new ApiClient();
			client.execute(this.context, 40, null, handler);
			
			showProgress("请稍等！");
		}
	}

	// Receiver
	
	public class MyBroadcastReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// A null intent or action is ignored instead of throwing on equals.
			if (intent == null || intent.getAction() == null)
				return;
			
			if (intent.getAction().equals("com.star.rencai.CloseQiyueYinhangActivity")
					|| intent.getAction().equals("viewDating")) {
				
				finish();
			}
		}
	}
}
