package cn.talletor.light_control.adapter;

import android.view.View;

/**
 * Marks the tapped item in the row's own type adapter and stores it as a 1-based type, so item 0
 * becomes "1".
 */
class VoiceTypeClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SceneDeviceListAdapter adapter;
    final int position;

    VoiceTypeClickListener(SceneDeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int itemPosition, long id) {
        ((TypeChoiceAdapter) adapterView.getAdapter()).selectItem(itemPosition);
        adapter.sceneList.get(position).setLed_voice_light_type((itemPosition + 1) + "");
    }
}
