package org.selrivo.share;

import android.os.Handler;
import android.os.Message;

class ShareStateHandler extends Handler {
    final gridShareActivity activity;

    ShareStateHandler(gridShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        int msgType = message.getData().getInt("type");
        int state = message.getData().getInt("state");
        String resultString = message.getData().getString("content");
        // With no context (page destroyed) the message is dropped after clearing the busy state.
        if (activity.context == null)
        {
            activity.setBusy(false);
            return;
        }
        switch (msgType)
        {
            // Only type 1506 is handled; it ends the wait, and states other than 0, -101 and -103
            // keep the page open.
            case 1506:
            {
                activity.waitingForResult = false;
                // Success and the known failure states all close the page
                if (state == 0)
                {
                    activity.finish();
                }
                else if (state == -101)
                {
                    activity.finish();
                }
                else if (state == -103)
                {
                    activity.finish();
                }
                break;
            }
        }
    }
}
