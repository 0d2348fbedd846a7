package com.velrorio.pay.ui.activity;

class DismissProgressTask implements Runnable {
    final PayEntryLauncher launcher;

    DismissProgressTask(PayEntryLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.loadingDialog.dismiss();
    }
}
