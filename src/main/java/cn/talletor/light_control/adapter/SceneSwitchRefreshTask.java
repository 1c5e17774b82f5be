/*
 * Posted from SceneSwitchCallback.onStart; running it rebinds every row of that callback's scene
 * adapter.
 */
package cn.talletor.light_control.adapter;

class SceneSwitchRefreshTask implements Runnable {

    final SceneSwitchCallback owner;

    SceneSwitchRefreshTask(SceneSwitchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
