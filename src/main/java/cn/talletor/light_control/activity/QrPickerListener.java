package cn.talletor.light_control.activity;

/**
 * 包房选择器监听器
 */
class QrPickerListener implements com.dpizarro.uipicker.library.picker.e {
    final QrCodeActivity  msg;
    QrPickerListener(QrCodeActivity m) {
        msg = m;
    }

    /**
     * Only the position is kept. The group and value are ignored.
     */
    @Override
    public void a(int groupNumber, int position, String value) {
        msg.selectedRoomIndex = position;
    }
}
