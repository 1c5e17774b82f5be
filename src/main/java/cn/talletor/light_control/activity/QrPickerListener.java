/*
 * Stores the row the user taps in the room picker as selectedRoomIndex; groupNumber and value are
 * ignored. The index lines up with roomNames and rooms.
 */
package cn.talletor.light_control.activity;

import com.dpizarro.uipicker.library.picker.PickerUI;

/**
 * 包房选择器监听器
 */
class QrPickerListener implements PickerUI.PickerUIItemClickListener {
    final QrCodeActivity  activity;
    QrPickerListener(QrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickPickerUI(int groupNumber, int position, String value) {
        activity.selectedRoomIndex = position;
    }
}
