/*
 * Single-choice dialog listener for the industry picker. The tapped index chooses both the label
 * shown in industryView and the code stored in industry, so industryOptions and industryCodes must
 * be index-aligned.
 */
package com.star.rencai;

import android.content.DialogInterface;

class QiyeZhuceChoiceListener implements DialogInterface.OnClickListener {
    final QiyeZhuceActivity activity;

    QiyeZhuceChoiceListener(QiyeZhuceActivity qiyeZhuceActivity) {
        this.activity = qiyeZhuceActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.industryView.setText(this.activity.industryOptions[which]);
        this.activity.industry = this.activity.industryCodes[which];
    }
}
