/*
 * Receives the code that gridShareActivity.sendResultMessage stores under "type": CLOSE_ACTION
 * closes the page, and any other value is kept as the chosen platform while the confirm panel is
 * shown.
 */
package org.selrivo.share;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShareResultHandler extends Handler {
    final gridShareActivity activity;

    ShareResultHandler(gridShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        int gotType = message.getData().getInt("type");
        if (gotType == gridShareActivity.CLOSE_ACTION) {
            activity.finish();
        }
        else {
            activity.selectedPlatform = gotType;
            activity.confirmLayout.setVisibility(View.VISIBLE);
        }
    }
}
