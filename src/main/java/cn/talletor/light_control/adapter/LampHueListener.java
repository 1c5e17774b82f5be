/*
 * Saves a hue chosen on the 7cai layout's color picker into its scene entry's led_hue, written as
 * a decimal string.
 */
package cn.talletor.light_control.adapter;

import cn.talletor.light_control.widget.OnColorChangeListener;

class LampHueListener implements OnColorChangeListener {
    final SceneDeviceListAdapter adapter;
    final int position;

    LampHueListener(SceneDeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onColorChange(int hue) {
        adapter.sceneList.get(position).setLed_hue(hue + "");
    }
}
