package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a pick in the room filter popup; activity.filterType decides whether the primary,
 * secondary or state filter is updated.
 */
class RoomChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final RoomChoiceActivity activity;

    RoomChoiceItemClickListener(RoomChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.choiceAdapter.setSelectedPosition(position);
        switch (activity.filterType) {
            case 1:
                activity.primaryPosition = position;
                // Assumes the popup list and primaryRooms share indexes, so position maps straight
                // to a room.
                activity.primaryId = activity.primaryRooms.get(position).getId();
                break;
            case 2:
                activity.secondaryPosition = position;
                activity.secondaryId = activity.secondaryRooms.get(position).getId();
                break;
            case 3:
                activity.statePosition = position;
                // the first entry clears the filter, the others map to "2 - position"
                if (position == 0)
                    activity.state = null;
                else
                    activity.state = 2 - position + "";
                break;
        }
        // Runs after the switch, so the tab is refreshed even for a filterType outside 1 to 3.
        activity.refreshTab(true);
        activity.choicePopup.dismiss();
    }
}
