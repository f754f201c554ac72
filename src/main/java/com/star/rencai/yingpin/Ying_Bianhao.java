/*
 * Fragment that lets the user search resumes by resume number. newInstance stores a position in
 * the arguments. onCreateView inflates the ying_bianhao layout, wires the search button through
 * bindViews and wraps the result in a full-size FrameLayout. Pressing the button runs search,
 * which starts Ying_JianliGuanli with the typed number.
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.star.rencai.R;
import org.selrivo.base.BaseFragment;

public class Ying_Bianhao extends BaseFragment implements View.OnClickListener{//简历编号搜索Fragment
	
	Button searchButton;
	
	private EditText idInput;
	
	public static Ying_Bianhao newInstance(int pos){
		Ying_Bianhao frag = new Ying_Bianhao();
		Bundle bundle = new Bundle();
		bundle.putInt("position", pos);
		frag.setArguments(bundle);
		return frag;
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	} 
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {//加载布局文件
		FrameLayout.LayoutParams layoutParams =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout rootView =new FrameLayout(context);
		rootView.setLayoutParams(layoutParams);
		// Inflated with attachToRoot false so it can be added to the wrapper below instead of to
		// container.
		View root = inflater.inflate(R.layout.ying_bianhao, container, false);
		bindViews(root);
		rootView.addView(root);
		return rootView;
	} 
	
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
			case R.id.btn://搜索		
				 search();  			
				break;
		}
	}
	
	private void bindViews(View root) {//绑定控件和点击事件
		searchButton=(Button) root.findViewById(R.id.btn);
		searchButton.setOnClickListener(this);	
		idInput=(EditText) root.findViewById(R.id.evBianhao);
	}

	/**
	 * Only an exactly empty input shows the toast, so whitespace is passed on as the id. The
	 * isIDSearch flag marks the request as a number search for the started activity.
	 */
	public void search() {
			String id = idInput.getText().toString();
			if(id.equals("")){
				this.showToast("请输入简历编号！");
			}else{
				Intent intent = new Intent(context,Ying_JianliGuanli.class);
				intent.putExtra("isIDSearch",true);
				intent.putExtra("id", id);
				startActivity(intent);
			}

	}
}
