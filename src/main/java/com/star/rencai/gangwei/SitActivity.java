/*
 * Lets the user pick a category from the local tb_sit table, read through app.loader, listing the
 * two-character top-level codes first. Taps and scrolling go to SitItemClickListener and
 * SitScrollListener, and SitAdapter shows the names held in items. The option button ends the
 * screen with sitStr "全部" and sitId "00" as an OK result; back just finishes.
 */
package com.star.rencai.gangwei;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.star.rencai.R;
import com.star.rencai.model.CodeItem;
import org.selrivo.base.MyBaseActivity;

public class SitActivity extends MyBaseActivity {

	private RelativeLayout backButton;
	private TextView optionButton;
	ListView listView;

	int level = 1;
	int cursorPos = 0;

	boolean hasMore = false;
	SitAdapter adapter = null;
	FrameLayout loadingFooter = null;
	boolean scrolling = false;

	public ArrayList items = new ArrayList();

	boolean canLoad = true;

	String keyword = new String();
	String fromWhere = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area);

		TextView tv = (TextView) this.findViewById(R.id.tvTitle);
		tv.setText("所属类别");
		backButton = (RelativeLayout) this.findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		// fromWhere stays "" unless the launching intent carries it.
		if (this.getIntent() != null
				&& this.getIntent().getStringExtra("fromWhere") != null) {
			this.fromWhere = this.getIntent().getStringExtra("fromWhere");
		}

		optionButton = (TextView) this.findViewById(R.id.btnOption);
		optionButton.setText("清空选择");
		optionButton.setTextSize(16f);
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.lvList);
		listView.setOnItemClickListener(new SitItemClickListener(this));
		listView.setOnScrollListener(new SitScrollListener(this));

		// items is filled before the adapter is made, and the adapter keeps this same list, so
		// later changes to items show once the adapter is notified.
		items.clear();
		loadSits("");
		adapter = new SitAdapter(context, items);
		listView.setAdapter(adapter);
	}

	// Loads the children of the given code (2, 4 or 6 digit levels)
	void loadSits(String sitId) {
		// The code length picks the level. "" lists two-character codes, a two-character code
		// lists the four-character codes starting with it, and any other length lists
		// six-character ones. For "01" the pattern is LIKE '01%', since %% in the format becomes a
		// literal %. Rows in id order are appended to items, not swapped in.
		String sql;
		if (sitId.length() == 0) {
			sql = "SELECT sitId, sitName FROM tb_sit WHERE LENGTH(sitId)=2 ORDER BY id";
		} else if (sitId.length() == 2) {
			sql = String
					.format("SELECT sitId, sitName FROM tb_sit WHERE LENGTH(sitId)=4 AND sitId LIKE '%s%%' ORDER BY id",
							sitId);
		} else {
			sql = String
					.format("SELECT sitId, sitName FROM tb_sit WHERE LENGTH(sitId)=6 AND sitId LIKE '%s%%' ORDER BY id",
							sitId);
		}

		int index = 0;
		Cursor cursor = app.loader.query(sql);
		if (cursor != null) {
			int rows = cursor.getCount();
			while (cursor.moveToNext()) {
				if (index >= rows)
					return;

				String sitName = cursor.getString(cursor
						.getColumnIndex("sitName"));
				String id = cursor.getString(cursor.getColumnIndex("sitId"));
				// The CodeItem index is the row's position within this query, starting at 0.
				CodeItem item = new CodeItem(index, id, sitName);
				items.add(item);
				index++;
			}
		}
		if (cursor != null)
			cursor.close();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnOption:
			// Clearing the choice returns the all-categories label and code instead of an empty
			// result.
			Intent intent = new Intent();
			intent.putExtra("sitStr", "全部");
			intent.putExtra("sitId", "00");
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	public class SitAdapter extends BaseAdapter {

		private ArrayList items;

		public SitAdapter(Context context, ArrayList items) {
			// Keeps the list passed in, so it sees whatever the activity adds to items.
			this.items = items;
		}

		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getSit(position);
		}

		public CodeItem getSit(int position) {
			return (CodeItem) items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			SitViewHolder holder = null;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new row is inflated only when no view is recycled; the holder stored as its
				// tag saves repeated lookups.
				convertView = inflater.inflate(R.layout.list_item_general, null);
				holder = new SitViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.proTitle);
				holder.arrowIcon = (ImageView) convertView
						.findViewById(R.id.proArrow);
				convertView.setTag(holder);
			} else {
				holder = (SitViewHolder) convertView.getTag();
			}
			CodeItem s = (CodeItem) items.get(position);
			// A null entry returns the view unchanged, so a recycled row keeps its old text.
			if (s == null)
				return convertView;

			holder.arrowIcon.setVisibility(View.VISIBLE);
			holder.nameText.setText(s.getValue());

			return convertView;
		}

	}

	public class SitViewHolder {
		TextView nameText = null;
		ImageView arrowIcon = null;
	}
}
