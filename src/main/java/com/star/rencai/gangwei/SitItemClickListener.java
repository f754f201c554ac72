/*
 * Drives a drill-down list. A tap collapses the list to the tapped item and asks SitActivity to
 * load that item's children. It then either stays to show the deeper level or returns sitStr and
 * sitId with RESULT_OK.
 */
package com.star.rencai.gangwei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.model.CodeItem;

class SitItemClickListener implements AdapterView.OnItemClickListener {
    final SitActivity owner;
    SitItemClickListener(SitActivity sitActivity) {
        owner = sitActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // Ignores positions outside the current items, such as taps that arrive after the list has
        // changed.
        if (position < 0 || position >= owner.items.size())
            return;

        CodeItem item = (CodeItem) owner.items.get(position);
        // The item's name is passed on as the id, and its value as the display keyword.
        final String itemId = item.getName();
        owner.keyword = item.getValue();

        // The list is reduced to the tapped item before loading, so the size check below sees
        // whatever loadSits has added by the time it returns.
        owner.items.clear();
        owner.items.add(item);
        owner.loadSits(itemId);
        // Return the selection unless a deeper level is being shown
        if (owner.items.size() > 2
                && (owner.canLoad || !owner.canLoad && position != 0))
            ;
        else {
            Intent intent = new Intent();
            intent.putExtra("sitStr", owner.keyword);
            intent.putExtra("sitId", itemId);
            owner.setResult(Activity.RESULT_OK, intent);
            owner.finish();
        }

        if (owner.canLoad) {
            owner.canLoad = false;
        }
        if (owner.adapter != null)
            owner.adapter.notifyDataSetChanged();
    }
}
