/*
 * Shows a form for adding or editing one evaluation, a score and remarks, for a single
 * application. The Intent supplies the application ID and evaluation ID, where "0" means a new
 * evaluation. For an existing one, loadReview requests it with API code 612; fillForm copies
 * app.pageInfo's title and content into the two fields. submit posts the score as title and the
 * remarks as content with API code 614, and every reply goes to the shared handler.
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Ying_Pingjia extends MyBaseActivity {
	// 控件定义
	private RelativeLayout backLayout;
	private TextView optionView;
	private EditText scoreEdit, notesEdit;
	private Button submitButton;

	// 全局
	private String applyId = "", reviewId = "";

	// 数据获取与响应
	private Handler handler = new PingjiaHandler(this);

	// 生命周期：初始参数
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ying_pingjia);											// 选择页面
		// 从Intent读取应聘ID
		Intent intent = this.getIntent();
		applyId = intent.getStringExtra("yingpinID");
		// The evaluation ID must be present, because initDisplayOptions calls equals on it.
		reviewId = intent.getStringExtra("pingjiaID");
		initDisplayOptions();																// 初始页面
	}

	// 生命周期：界面点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack:
				this.finish();
				break;
			case R.id.btn:
				this.submit();
				break;
		}
	}

	// 界面：初始赋值
	private void initDisplayOptions() {
		TextView titleView = (TextView) findViewById(R.id.tvTitle);
		submitButton = (Button) findViewById(R.id.btn);
		submitButton.setOnClickListener(this);
		// A value of "0" sets up the form for adding, and any other ID for saving changes.
		if (reviewId.equals("0")) { // 新增
			titleView.setText("增加评价");
			submitButton.setText("添 加");
		} else {
			titleView.setText("修改评价");
			submitButton.setText("保 存");
		}
		backLayout = (RelativeLayout) findViewById(R.id.btnBack);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
		optionView = (TextView) findViewById(R.id.btnOption);
		optionView.setVisibility(View.INVISIBLE);
		scoreEdit = (EditText) findViewById(R.id.evPingfen);
		notesEdit = (EditText) findViewById(R.id.evBeizhu);

		loadReview();
	}

	// 数据加载完成
	final void fillForm() {
		// The null check makes this do nothing when no evaluation data has been loaded.
		if (app.pageInfo != null) {
			scoreEdit.setText(app.pageInfo.getTitle());
			notesEdit.setText(app.pageInfo.getContent());
		}
	}

	private void submit() {

		String score = scoreEdit.getText().toString();
		String note = notesEdit.getText().toString();
		if (score.equals("")) {
			Toast.makeText(this, "请输入评分！", Toast.LENGTH_SHORT).show();
		} else {
			// A second tap is ignored while the busy flag is set, and the flag is set before the
			// request is sent, so only one 614 request starts per busy period.
			if (!isBusy()) {
				setBusy(true);
				ApiClient apiClient = new ApiClient();
				RequestParams params = new RequestParams();
				params.put("userid", AppUtils.getUserId(context));
				params.put("applyid", applyId);
				params.put("id", reviewId);
				params.put("oauth_token", AppUtils.getOauthToken(context));
				// The score travels under the "title" key, which is also what fillForm reads back
				// into the score field.
				params.put("title", score);
				params.put("content", note);

				apiClient.execute(this, 614, params, handler);
				this.showProgress("请稍等!");
			}
		}
	}

	// 加载评价
	private void loadReview() {
		// Only an existing evaluation is fetched; a new one starts with empty fields.
		if (!reviewId.equals("0")) {// 修改
			ApiClient apiClient = new ApiClient();
			RequestParams params = new RequestParams();
			params.put("userid", AppUtils.getUserId(context));
			params.put("applyid", applyId);
			params.put("id", reviewId);
			params.put("oauth_token", AppUtils.getOauthToken(context));
			apiClient.execute(this, 612, params, handler);
			showProgress("请稍等!");
		}
	}

}
