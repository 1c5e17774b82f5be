package cn.talletor.light_control.activity;

class DevEditResetRunnable implements Runnable {

    final DevEditResultCallback activity;

    DevEditResetRunnable(final DevEditResultCallback activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.canSubmit = true;
    }

}
