/*
 * Stores the hue picked on the lamp layout's color picker in the scene entry at the bound
 * position, as a decimal string such as "120".
 */
package cn.talletor.light_control.adapter;

import cn.talletor.light_control.widget.OnColorChangeListener;

class LampColorListener implements OnColorChangeListener {
    final SceneDeviceListAdapter adapter;
    final int position;

    LampColorListener(SceneDeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onColorChange(int hue) {
        adapter.sceneList.get(position).setLed_hue(hue + "");
    }
}
