/*
 * Runnable that hides the launcher's loading dialog; the launcher posts it to the UI thread when a
 * reply arrives.
 */
package com.velrorio.pay.ui.activity;

class DismissLoadingTask implements Runnable {
    final PayEntryLauncher launcher;

    DismissLoadingTask(PayEntryLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.loadingDialog.dismiss();
    }
}
