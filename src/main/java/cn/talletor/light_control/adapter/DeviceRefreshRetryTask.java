/*
 * Posted by DeviceSwitchCallback after a rejected switch request; running it rebinds every row of
 * that callback's device adapter.
 */
package cn.talletor.light_control.adapter;

class DeviceRefreshRetryTask implements Runnable {

    final DeviceSwitchCallback owner;

    DeviceRefreshRetryTask(DeviceSwitchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
