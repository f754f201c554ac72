/*
 * Shows a bottom sheet of buttons built from the ActionItem list passed in the launching Intent
 * under "actionList", slides it in the first time the window gains focus, and slides it out again
 * on dismissal. Each item button carries its item id as a String tag and gets an
 * ActionSheetClickListener bound to this activity. The cancel button dismisses with result 200
 * through DismissAnimationListener. notifyType hands a type code to ActionSheetHandler as a
 * Message.
 */
package com.star.rencai.gangwei;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import com.star.rencai.R;

import org.selrivo.anim.SlideAnimation;
import org.selrivo.base.UIBaseActivity;
import org.selrivo.items.ActionItem;

public class ActionSheetActivity extends UIBaseActivity implements OnClickListener {
	ArrayList actions;
	LinearLayout pushLayout = null;
	boolean animated = false;
	int resultCode = 0;
	
	private Handler handler = new ActionSheetHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionsheet_layout);
	
		actions = this.getIntent().getParcelableArrayListExtra("actionList");
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		
		/* LISTENERS ********************/
		btnCancel.setOnClickListener(this);
	
		/* CUSTOM VIEWS ********************/
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		contentLayout.removeAllViews();

		for (int i = 0; i < actions.size(); i++){
			LinearLayout customLayout = null;
			// buttonType picks the layout: 0 gives gray, 1 gives red, and any other value gives
			// black, so an item with buttonType 2 gets the black button.
			if (((ActionItem)actions.get(i)).buttonType == 0){
				customLayout = (LinearLayout)inflater.inflate(R.layout.actionsheet_gray_button, null); 
			}else if (((ActionItem)actions.get(i)).buttonType == 1){
				customLayout = (LinearLayout)inflater.inflate(R.layout.actionsheet_red_button, null);
			}else{
				customLayout = (LinearLayout)inflater.inflate(R.layout.actionsheet_black_button, null); 
			}
			
			Button btnSelect = (Button) customLayout.findViewById(R.id.btnSelect);
			btnSelect.setText(((ActionItem)actions.get(i)).title);
			// The int id is stored as a String tag, so id 7 becomes "7" and must be parsed back by
			// whoever reads the tag.
			btnSelect.setTag(Integer.toString(((ActionItem)actions.get(i)).id));
			btnSelect.setOnClickListener(new ActionSheetClickListener(this));
			contentLayout.addView(customLayout);
		}
		pushLayout = (LinearLayout)findViewById(R.id.pushLayout);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	 {
	  super.onWindowFocusChanged(hasFocus);
	
	  // Focus can change many times, so the flag limits the slide-in to the first time. By then
	  // pushLayout has been laid out and getHeight returns its real size, not the 0 it has during
	  // onCreate.
	  if (!animated) {
	    animated = true;
	
	    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pushLayout.getLayoutParams();
	    // Offsets the sheet by its own height; a 300 px tall sheet gets bottomMargin -300.
	    params.bottomMargin = pushLayout.getHeight() * -1;
	    
	    pushLayout.setVisibility(View.GONE);
	
	    SlideAnimation slideanim = new SlideAnimation(pushLayout, 300);
	    pushLayout.startAnimation(slideanim);
	  }
	}
	
	@Override
	protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
	  super.onApplyThemeResource(theme, resid, first);
	  // Forced on top of every theme resource applied to the activity, so the window is
	  // translucent with no title bar whatever theme is declared elsewhere.
	  theme.applyStyle(android.R.style.Theme_Translucent_NoTitleBar, true);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnCancel:
			this.dismissSheet(200);
			break;
		}
	}
	
	final void notifyType(int type){
		Message msg = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("type", type);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	protected void dismissSheet(int result){
		// Reruns SlideAnimation with the same 300 ms duration. The result value only travels to
		// DismissAnimationListener, which receives the animation's callbacks.
		SlideAnimation slideanim = new SlideAnimation(pushLayout, 300);
    	slideanim.setAnimationListener(new DismissAnimationListener(this, result));
    	pushLayout.startAnimation(slideanim);
	}
}
