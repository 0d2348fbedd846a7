/*
 * Runnable that shows the launcher's loading dialog; the launcher posts it to the UI thread right
 * after sending the merchant-info request.
 */
package com.velrorio.pay.ui.activity;

class ShowLoadingDialogTask implements Runnable {
    final PayEntryLauncher launcher;

    ShowLoadingDialogTask(PayEntryLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.loadingDialog.show();
    }
}
