/*
 * A page fragment that sends one of five status requests (627–631), chosen by its position, as
 * soon as its views are bound. It also lets the user edit and submit a message template (request
 * 632) whose id comes from the matching app page slot. Replies for both kinds of request go to a
 * SaveTemplateHandler built with this fragment. initImageOptions copies a slot's topic and content
 * into the two text fields. position must be 0–4, since it indexes both faceStatusCodes and the
 * slot array.
 */
package com.star.rencai.yingpin;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.star.rencai.R;
import com.star.rencai.model.MessageTemplate;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.BaseFragment;
import org.selrivo.base.MyGlobal;

public class FaceStatusFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Stores the page under "position" in the arguments bundle. The position field used for
	 * requests is set through setPosition.
	 */
	public static FaceStatusFragment newInstance(int page) {
		FaceStatusFragment fragment = new FaceStatusFragment();
		Bundle args = new Bundle();
		args.putInt("position", page);
		fragment.setArguments(args);
		return fragment;
	}

	private EditText etTitle;
	private EditText etContent;
	private Button btnSubmit = null;

	/**
	 * Index i is sent as faceStatus for the page at position i.
	 */
	public String[] faceStatusCodes = { "0", "1", "2", "3", "4" };

	int position = 0;

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Created together with the fragment, so the status request fired during view binding already
	 * has a handler to reply to.
	 */
	private Handler handler = new SaveTemplateHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		FrameLayout fl = new FrameLayout(context);
		fl.setLayoutParams(params);

		// The inflated layout is wrapped in a full-size FrameLayout that becomes the fragment's
		// root view.
		View view = inflater.inflate(R.layout.ying_chushi, container, false);
		bindViews(view);
		fl.addView(view);

		return fl;
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn:
			submitNotice();
			break;
		}
	}

	private void bindViews(View view) {
		btnSubmit = (Button) view.findViewById(R.id.btn);
		btnSubmit.setOnClickListener(this);

		etTitle = (EditText) view.findViewById(R.id.evTitle);
		etContent = (EditText) view.findViewById(R.id.evContent);

		// The status request fires during view binding, so each new creation of the view sends it
		// again.
		sendFaceStatus();
	}

	final void initImageOptions() {
		// Once pageSlot2 is non-null, positions 0–4 select pageSlot1–pageSlot5; any other position
		// leaves the fields unchanged.
		if (app.pageSlot2 != null) {
			if (position == MyGlobal.intZero) {
				etTitle.setText(app.pageSlot1.getTempTopic());
				etContent.setText(app.pageSlot1.getTempContent());
			} else if (position == MyGlobal.intOne) {
				etTitle.setText(app.pageSlot2.getTempTopic());
				etContent.setText(app.pageSlot2.getTempContent());
			} else if (position == MyGlobal.intTwo) {
				etTitle.setText(app.pageSlot3.getTempTopic());
				etContent.setText(app.pageSlot3.getTempContent());
			} else if (position == MyGlobal.intThree) {
				etTitle.setText(app.pageSlot4.getTempTopic());
				etContent.setText(app.pageSlot4.getTempContent());
			} else if (position == MyGlobal.intFour) {
				etTitle.setText(app.pageSlot5.getTempTopic());
				etContent.setText(app.pageSlot5.getTempContent());
			}
		}
	}

	private void submitNotice() {

		String title = etTitle.getText().toString();
		String content = etContent.getText().toString();
		if (title.equals("")) {
			Toast.makeText(context, "请输入主题！", Toast.LENGTH_SHORT).show();
		} else if (content.equals("")) {
			Toast.makeText(context, "请输入通知内容！", Toast.LENGTH_SHORT).show();
		} else {
			// isLoading blocks a second submit while one is pending. The flag is set before the
			// request is sent.
			if (!isLoading()) {
				setLoading(true);
				ApiClient client = new ApiClient();
				RequestParams params = new RequestParams();
				params.put("userid", AppUtils.getUserId(context));
				// The five slots are put into an array indexed by position, so position 2 sends
				// pageSlot3's template id.
				params.put("tempID", new MessageTemplate[] { app.pageSlot1, app.pageSlot2, app.pageSlot3, app.pageSlot4, app.pageSlot5 }[position].getTempId());
				params.put("tempTopic", title);
				params.put("tempContent", content);
				params.put("oauth_token", AppUtils.getOauthToken(context));
				client.execute(context, 632, params, handler);
				showProgressMessage("请稍等!");
			}
		}
	}

	private void sendFaceStatus() {

		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("faceStatus", faceStatusCodes[position]);
		params.put("oauth_token", AppUtils.getOauthToken(context));

		// Positions 0–4 pick request types 627–631. A position outside that range throws at the
		// faceStatusCodes lookup before reaching here.
		if (position == MyGlobal.intZero) {
			client.execute(context, 627, params, handler);
		} else if (position == MyGlobal.intOne) {
			client.execute(context, 628, params, handler);
		} else if (position == MyGlobal.intTwo) {
			client.execute(context, 629, params, handler);
		} else if (position == MyGlobal.intThree) {
			client.execute(context, 630, params, handler);
		} else if (position == MyGlobal.intFour) {
			client.execute(context, 631, params, handler);
		}
	}

}
