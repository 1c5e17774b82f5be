/*
 * Keeps the 7cai lightness label in step with its seek bar during a drag, and stores the final
 * progress as led_lightness only when the touch ends, so one drag makes one model update.
 */
package cn.talletor.light_control.adapter;

import android.widget.SeekBar;

class LightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SceneDeviceListAdapter adapter;
    final ChildViewHolder viewHolder;
    final int position;

    LightnessSeekListener(SceneDeviceListAdapter adapter, ChildViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The percent is progress times 100 over 240 with integer division, so 200 gives 83%.
        viewHolder.lightText7cai.setProgressText(progress, progress * 100 / 240 + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        adapter.sceneList.get(position).setLed_lightness(seekBar.getProgress() + "");
    }
}
