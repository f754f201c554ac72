package org.selrivo.share;

class DelayedFinishTask implements Runnable {
    final gridShareActivity activity;

    DelayedFinishTask(gridShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checked again at run time because the result may have arrived during the delay.
        if (activity.context != null && activity.waitingForResult) {
            // Still no share result after returning to the page: close it
            activity.waitingForResult = false;
            activity.finish();
        }
    }
}
