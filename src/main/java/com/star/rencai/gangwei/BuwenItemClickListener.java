/*
 * Handles taps in the department list. The first department returns its id and name to the caller
 * and closes the screen. Any other department opens ActionSheetActivity with three actions, whose
 * choice comes back under request code 421.
 */
package com.star.rencai.gangwei;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.model.CompanyDepart;

import java.util.ArrayList;

import org.selrivo.items.ActionItem;

class BuwenItemClickListener implements AdapterView.OnItemClickListener {
  final Gangwei_Buwen owner;
  
  BuwenItemClickListener(final Gangwei_Buwen owner) {
    this.owner = owner;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // List positions run one above items, so position 1 maps to index 0; position 0 and positions
    // past the end are ignored.
    int pos = position - 1;
    if (pos >= 0 && pos < owner.items.size()) {
      owner.departId = ((CompanyDepart) owner.items.get(pos)).getDepartId();
      owner.selectedPosition = pos;
      if (pos == 0) {
        Intent intent = new Intent();
        intent.putExtra("bufenId", owner.departId);
        intent.putExtra("bufenStr", ((CompanyDepart) owner.items.get(owner.selectedPosition)).getDepartName());
        // Result code -1 equals Activity.RESULT_OK, so the caller receives the pick as a success.
        owner.setResult(-1, intent);
        owner.finish();
      } else {
        Intent intent = new Intent(owner.context, ActionSheetActivity.class);
        ArrayList actionList = new ArrayList();
        actionList.add(new ActionItem(1000, "选 择", 0, 0));
        actionList.add(new ActionItem(1001, "修 改", 0, 0));
        actionList.add(new ActionItem(1002, "删 除", 0, 1));
        intent.putParcelableArrayListExtra("actionList", actionList);
        intent.putExtra("actionList", actionList);
        owner.startActivityForResult(intent, 421);
      }
    }
  }
  
}
