/*
 * When the room popup closes, restores the chooser's grey text and normal arrow image, then posts
 * Boolean false on the default EventBus for subscribers that take Boolean events.
 */
package cn.talletor.light_control.fragment;

import android.widget.PopupWindow;

import cn.talletor.light_control.R;

import de.greenrobot.event.EventBus;

class RoomPopupDismissListener implements PopupWindow.OnDismissListener {
    final MyDeviceFragment fragment;

    RoomPopupDismissListener(MyDeviceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.roomChoiceText.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.gray_9));
        this.fragment.cbbImage.setImageResource(R.mipmap.btn_cbb_normal);
        EventBus.getDefault().post(false);
    }
}
