/*
 * Keeps the 7cai saturation label in step with its seek bar during a drag, and stores the final
 * progress as led_saturation only when the touch ends, so one drag makes one model update.
 */
package cn.talletor.light_control.adapter;

import android.widget.SeekBar;

class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SceneDeviceListAdapter adapter;
    final ChildViewHolder viewHolder;
    final int position;

    SaturationSeekListener(SceneDeviceListAdapter adapter, ChildViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows an integer percent of 240, so 180 gives 75% and 0 gives 0%.
        viewHolder.saturationText7cai.setProgressText(progress, progress * 100 / 240 + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        adapter.sceneList.get(position).setLed_saturation("" + seekBar.getProgress());
    }
}
