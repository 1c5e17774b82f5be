/*
 * Posted after an error reply to a scene switch; running it redraws the scene list from
 * switchStates.
 */
package cn.talletor.light_control.adapter;

class SceneSwitchRetryTask implements Runnable {

    final SceneSwitchCallback owner;

    SceneSwitchRetryTask(SceneSwitchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
