/*
 * Single-choice dialog listener for the type picker. The tapped index chooses the label from the
 * app's titleArray for typeView and the id from idArray for bizType, so both arrays must be
 * index-aligned.
 */
package com.star.rencai;

import android.content.DialogInterface;

class QiyeZhuceTypeListener implements DialogInterface.OnClickListener {
    final QiyeZhuceActivity activity;

    QiyeZhuceTypeListener(QiyeZhuceActivity qiyeZhuceActivity) {
        this.activity = qiyeZhuceActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.typeView.setText(this.activity.app.titleArray[which]);
        this.activity.bizType = this.activity.app.idArray[which];
    }
}
