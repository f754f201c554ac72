/*
 * Applies a status choice from a dialog to Ying_Gangwei: it shows statusNames[which] in the filter
 * view, stores the index, sets app.extraText1 to "1" and showLoading, then requests the list
 * again.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

/**
 * Description: 弹出列表点击事件
 */

class ArrayPickListener implements DialogInterface.OnClickListener {
    final Ying_Gangwei owner;

    ArrayPickListener(Ying_Gangwei gangwei) {
        this.owner = gangwei;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        this.owner.statusFilterView.setText(this.owner.statusNames[which]);
        this.owner.statusIndex = which;
        this.owner.app.extraText1 = "1";
        this.owner.showLoading = true;
        this.owner.requestList();
    }
}
