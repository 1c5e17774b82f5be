/*
 * Mirrors the lamp Ud seek bar in its label as a plain percent, so progress 90 is shown as 90%.
 * Only the label changes; nothing is written to the scene entry, and the bar's value is reset on
 * every bind.
 */
package cn.talletor.light_control.adapter;

import android.widget.SeekBar;

class LampUdSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SceneDeviceListAdapter adapter;
    final ChildViewHolder viewHolder;

    LampUdSeekListener(SceneDeviceListAdapter adapter, ChildViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        viewHolder.lampUdText.setProgressText(progress, progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
