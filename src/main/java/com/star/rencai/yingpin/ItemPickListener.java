/*
 * When a department is picked from a dialog, shows the name of the CompanyDepart at that index in
 * app.tabList, remembers the index in selectedDepartIndex, and reloads the Ying_Gangwei list with
 * extraText1 set to "1".
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class ItemPickListener implements DialogInterface.OnClickListener {
    final Ying_Gangwei owner;

    ItemPickListener(Ying_Gangwei gangwei) {
        this.owner = gangwei;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        this.owner.departFilterView.setText(((com.star.rencai.model.CompanyDepart) this.owner.app.tabList.get(which)).getDepartName());
        this.owner.selectedDepartIndex = which;
        this.owner.app.extraText1 = "1";
        this.owner.showLoading = true;
        this.owner.requestList();
    }
}
