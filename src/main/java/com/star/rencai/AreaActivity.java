package com.star.rencai;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.star.rencai.model.CodeItem;
import org.selrivo.base.MyBaseActivity;

/**
 * Area picker backed by the local tb_area table of 6-digit area codes. It lists the provinces
 * (XX0000); a province with cities then lists its own row followed by its cities. The area picked
 * there, or a province without cities, is returned as areaID and areaStr.
 */
public class AreaActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

	ListView listView;
	boolean isLoading = false;
	String province = "";
	ArrayList<CodeItem> items = new ArrayList<CodeItem>();
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area);

		TextView tv = (TextView) this.findViewById(R.id.tvTitle);
		tv.setText("所在地区");
		RelativeLayout backButton = (RelativeLayout) this.findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.lvList);
		adapter = new ArrayAdapter<String>(this, R.layout.list_item_general, R.id.proTitle);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new AreaScrollListener(this));
		loadAreas("");
	}

	// An empty code lists the provinces; a province code lists the rows sharing its 2-digit prefix.
	private void loadAreas(String code) {
		items.clear();
		adapter.clear();
		Cursor cursor = app.loader.query("SELECT areaId, areaName FROM tb_area ORDER BY id");
		if (cursor == null)
			return;
		while (cursor.moveToNext()) {
			String id = cursor.getString(0);
			if (code.length() == 0 ? id.endsWith("0000") : id.startsWith(code.substring(0, 2))) {
				items.add(new CodeItem(items.size(), id, cursor.getString(1)));
				adapter.add(cursor.getString(1));
			}
		}
		cursor.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CodeItem item = items.get(position);
		if (province.length() == 0) {
			loadAreas(item.getName());
			if (items.size() > 1) {
				province = item.getName();
				return;
			}
		}
		Intent intent = new Intent();
		intent.putExtra("areaStr", item.getValue());
		intent.putExtra("areaID", item.getName());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		}
	}
}
