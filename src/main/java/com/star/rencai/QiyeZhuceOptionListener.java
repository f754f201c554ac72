/*
 * Single-choice dialog listener for the nature picker. The tapped index chooses both the label
 * shown in natureView and the code stored in companyType, so natureOptions and natureCodes must be
 * index-aligned.
 */
package com.star.rencai;

import android.content.DialogInterface;

class QiyeZhuceOptionListener implements DialogInterface.OnClickListener {
    final QiyeZhuceActivity activity;

    QiyeZhuceOptionListener(QiyeZhuceActivity qiyeZhuceActivity) {
        this.activity = qiyeZhuceActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.natureView.setText(this.activity.natureOptions[which]);
        this.activity.companyType = this.activity.natureCodes[which];
    }
}
