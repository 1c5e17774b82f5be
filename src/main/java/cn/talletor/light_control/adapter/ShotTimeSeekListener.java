/*
 * Turns the lamp layout's shot seek bar into twinkle settings when a touch ends; dragging alone
 * changes nothing in the scene entry.
 */
package cn.talletor.light_control.adapter;

import android.util.Log;
import android.widget.SeekBar;

class ShotTimeSeekListener implements SeekBar.OnSeekBarChangeListener{
    final SceneDeviceListAdapter adapter;
    final int position;

    ShotTimeSeekListener(SceneDeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Progress 0 turns twinkle off and leaves time as it was. Any other value turns twinkle on
        // with time set to 201 minus progress, so 1 gives 200 and 200 gives 1, the reverse of the
        // 201 minus time mapping in bindLightChild.
        if(progress == 0){
            Log.d("shot", "关闭");
            adapter.sceneList.get(position).setTwinkle_on_off("0");
        }
        else {
            Log.d("shot", 201 - progress + "");
            adapter.sceneList.get(position).setTwinkle_on_off("1");
            adapter.sceneList.get(position).setTime(201 - progress + "");
        }
    }
}
