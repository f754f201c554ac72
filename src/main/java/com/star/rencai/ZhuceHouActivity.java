/*
 * Sets the title and shows the back button, whose click finishes the screen.
 */
package com.star.rencai;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selrivo.base.MyBaseActivity;

/**
 * Shown after a company registered (RegisterMessageHandler); back returns to the login screen.
 */
public class ZhuceHouActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhucehou);
		((TextView) findViewById(R.id.tvTitle)).setText("注册成功");
		// The back button is made visible here rather than in the layout.
		RelativeLayout backButton = (RelativeLayout) findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button routes clicks here; any other id is ignored.
		if (v.getId() == R.id.btnBack)
			finish();
	}
}
