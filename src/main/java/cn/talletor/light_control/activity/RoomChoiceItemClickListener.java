package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a pick in the room filter popup; activity.pickerType decides whether the primary,
 * secondary or state filter is updated.
 */
class RoomChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final RoomChoiceActivity activity;

    RoomChoiceItemClickListener(RoomChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.listAdapter.setSelectedSilently(position);
        switch (activity.pickerType) {
            case 1:
                activity.areaIndex = position;
                // Assumes the popup list and areaList share indexes, so position maps straight
                // to a room.
                activity.areaCode = activity.areaList.get(position).getId();
                break;
            case 2:
                activity.typeIndex = position;
                activity.typeCode = activity.typeList.get(position).getId();
                break;
            case 3:
                activity.stateIndex = position;
                // the first entry clears the filter, the others map to "2 - position"
                if (position == 0)
                    activity.stateCode = null;
                else
                    activity.stateCode = 2 - position + "";
                break;
        }
        // Runs after the switch, so the tab is refreshed even for a pickerType outside 1 to 3.
        activity.loadRooms(true);
        activity.popupWindow.dismiss();
    }
}
