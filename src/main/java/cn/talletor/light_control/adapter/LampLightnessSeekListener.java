/*
 * Keeps the lamp lightness label in step with its seek bar during a drag, and writes the final
 * value to the scene entry only when the touch ends, so one drag makes one model update.
 */
package cn.talletor.light_control.adapter;

import android.widget.SeekBar;

class LampLightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SceneDeviceListAdapter adapter;
    final ChildViewHolder viewHolder;
    final int position;

    LampLightnessSeekListener(SceneDeviceListAdapter adapter, ChildViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Raw progress is shown as a percent of 240 using integer division, so 120 gives 50% and
        // 100 gives 41%.
        viewHolder.lampLightText.setProgressText(progress, progress * 100 / 240 + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        adapter.sceneList.get(position).setLed_lightness(seekBar.getProgress() + "");
    }
}
