/*
 * Shows transfer instructions for the payer details received from Qi_Yinhang and lets the user
 * report the transfer. onCreate copies seven intent extras, loads or creates a two-digit number
 * kept in the moneyRnd preference, binds the views with a two-step hint that names the payer's
 * bank, and starts request 41. The back button finishes the screen, and the report button starts
 * request 42 with the receiving and sending details. One RechargeResultHandler receives the
 * replies to both requests.
 */
package com.star.rencai.qiyue;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Qi_YinhangResult extends MyBaseActivity {

	/**
	 * Read from the moneyRnd preference, so the same value is reused on later visits until that
	 * preference changes.
	 */
	String captchaNumber;
	private RelativeLayout backLayout;
	TextView receiveBankText;
	TextView receiveAccountText;
	TextView receiveNameText;
	TextView receiveAmountText;
	TextView remarkText;
	TextView payBankText;
	TextView payAccountText;
	TextView payNameText;
	private TextView hintText1;
	private TextView hintText2;
	private Button reportButton;
    
	String fromWhere = "";
	String fromType = "";
	String itemId = "";
	String fee = "";
    
	String transferBankName = "";
	String transferAccount = "";
	String transferName = "";
	
    /**
     * Receives the reply to request 41 from loadData and the reply to request 42 from report.
     */
    public Handler handler = new RechargeResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        setContentView(R.layout.qi_yinhangresult);

		fromWhere = this.getIntent().getStringExtra("fromWhere");
		fromType = this.getIntent().getStringExtra("fromType");
		itemId = this.getIntent().getStringExtra("itemID");
		fee = this.getIntent().getStringExtra("feiyong");
		
		// These must be read before initViews, which builds the first hint from transferBankName
		// and inserts it in two places.
		transferBankName = this.getIntent().getStringExtra("daikuanYinhang");
		transferAccount = this.getIntent().getStringExtra("daikuanZhanghao");
		transferName = this.getIntent().getStringExtra("daikuanRen");
		
		// A new number is generated only when the stored preference is empty.
		captchaNumber = AppUtils.getStringPref(this.context, "moneyRnd");
		if (captchaNumber.equals(""))
			generateCaptcha();
		
        initViews();

        loadData();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        
        switch (viewId)
        {
        case R.id.btnBack:
            finish();
            break;
 
        case R.id.btnReport:
            report();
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

        receiveBankText = (TextView)findViewById(R.id.tvShoukuanYinhang);
        receiveAccountText = (TextView)findViewById(R.id.tvShoukuanZhanghao);
        receiveNameText = (TextView)findViewById(R.id.tvShoukuanRen);
        receiveAmountText = (TextView)findViewById(R.id.tvShoukuanJin);
        remarkText = (TextView)findViewById(R.id.tvBeizhu);
        
        payBankText = (TextView)findViewById(R.id.tvDaikuanYinhang);
        payAccountText = (TextView)findViewById(R.id.tvDaikuanZhanghao);
        payNameText = (TextView)findViewById(R.id.tvDaikuanRen);
        
        reportButton = (Button)findViewById(R.id.btnReport);
        reportButton.setOnClickListener(this);

        hintText1 = (TextView)findViewById(R.id.tvShuoming1);
        hintText1.setText("第一步：登录您的" + transferBankName + "网银，选择转账汇款，或者去" + transferBankName + "银行柜台，要求转账汇款");
        hintText2 = (TextView)findViewById(R.id.tvShuoming2);
        hintText2.setText("第二步：按如下内容进行汇款信息填写");
    }
    
	private void report() {
		
		RequestParams params = new RequestParams();
		// The receiving bank, account, name and remark are read from the screen at tap time, so
		// the request carries whatever those views show then; the price comes from the fee extra
		// instead.
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("recvBankName", receiveBankText.getText().toString());
		params.put("recvAccount", receiveAccountText.getText().toString());
		params.put("recvName", receiveNameText.getText().toString());
		params.put("price", fee);
		params.put("remark", remarkText.getText().toString());
		params.put("sendBankName", transferBankName);
		params.put("sendAccount", transferAccount);
		params.put("sendName", transferName);
		// The itemID and fromType extras are sent under commodityIdx and commodity.
		params.put("commodityIdx", itemId);
		params.put("commodity", fromType);
		
		ApiClient client = new ApiClient();
		client.execute(this.context, 42, params, handler);
		
		showProgress("请稍等！");
	}
	
    private void generateCaptcha() {

    	// Math.random() is in [0, 1), so the product is in [0, 88), the cast gives 0 to 87, and
    	// adding 11 gives 11 to 98; for example, 0.5 gives 44 + 11 = 55.
    	Integer captchaInt = (int)(Math.random() * 88) + 11;
    	captchaNumber = String.valueOf(captchaInt);

    	// Stored so that later visits read the same number instead of generating a new one.
    	AppUtils.setStringPref(this.context, "moneyRnd", captchaNumber);
    }
	
	private void loadData() {
		
		// Only the identity parameters are sent; request 41 takes nothing from the intent.
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		
		ApiClient client = new ApiClient();
		client.execute(this.context, 41, params, handler);
		
		showProgress("请稍等！");
	}
}
