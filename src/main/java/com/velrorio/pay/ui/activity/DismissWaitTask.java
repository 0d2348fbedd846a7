package com.velrorio.pay.ui.activity;

class DismissWaitTask implements Runnable {
    final PayEntryLauncher launcher;

    DismissWaitTask(PayEntryLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.loadingDialog.dismiss();
    }
}
