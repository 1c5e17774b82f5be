package cn.talletor.light_control.adapter;

/**
 * Posted from onStart to redraw the owner's device list shortly after the request fails.
 */
class DeviceRefreshTask implements Runnable {

    final DeviceSwitchCallback owner;

    DeviceRefreshTask(DeviceSwitchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
