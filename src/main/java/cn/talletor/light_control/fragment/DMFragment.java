/*
 * Menu screen whose image and text tiles each open another activity. onCreateView inflates the
 * layout, looks up the eight tile views and registers this fragment as the click listener for all
 * of them. onClick then switches on the clicked view's id to choose the activity to start. The
 * equipment, room and stb tiles each have an image id and a text id that share one case, while
 * scene and sensor have a text id only.
 */
package cn.talletor.light_control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.activity.DM_Activity;
import cn.talletor.light_control.activity.QrCodeActivity;
import cn.talletor.light_control.activity.RoomChoiceActivity;
import cn.talletor.light_control.activity.SM_Activity;
import cn.talletor.light_control.activity.SceneSetActivity;

public class DMFragment extends BaseFragment implements View.OnClickListener {

    private ImageView stbImage;
    private ImageView equipmentImage;
    private ImageView roomImage;
    private TextView sceneText;
    private TextView sensorText;
    private TextView stbText;
    private TextView equipmentText;
    private TextView roomText;

    /**
     * Creates the fragment with no arguments Bundle, so nothing is carried across recreation.
     */
    public static DMFragment newInstance() {
        return new DMFragment();
    }

    /**
     * Must run after onCreateView has looked up all eight views, because each field read here is
     * only set there.
     */
    private void setListeners() {
        equipmentImage.setOnClickListener(this);
        roomImage.setOnClickListener(this);
        sceneText.setOnClickListener(this);
        sensorText.setOnClickListener(this);
        stbImage.setOnClickListener(this);
        equipmentText.setOnClickListener(this);
        roomText.setOnClickListener(this);
        stbText.setOnClickListener(this);
    }

    private void initState() { }


    @Override
    public void onClick(View v) {
        // Ids without a case fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.equipment:
            case R.id.tv_equipment:
                Intent intent1 = new Intent(getActivity(), DM_Activity.class);
                // DM_Activity gets "type" 1, while the sensor case sends 2 to SM_Activity under
                // the same key.
                intent1.putExtra("type",1);
                startActivity(intent1);
                break;
            case R.id.room:
            case R.id.tv_room:
                Intent intent2 = new Intent(getActivity(), RoomChoiceActivity.class);
                startActivity(intent2);
                break;
            case R.id.scene:
                Intent intent3 = new Intent(getActivity(), SceneSetActivity.class);
                startActivity(intent3);
                break;
            case R.id.sensor:
                Intent intent4 = new Intent(getActivity(), SM_Activity.class);
                intent4.putExtra("type",2);
                startActivity(intent4);
                break;
            case R.id.stb:
            case R.id.tv_stb:
                // Both the stb image and its text open QrCodeActivity with no extras.
                Intent intent = new Intent(getActivity(), QrCodeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_device_manage, container, false);
        equipmentImage = (ImageView) view.findViewById(R.id.equipment);
        equipmentText = (TextView) view.findViewById(R.id.tv_equipment);
        roomImage = (ImageView) view.findViewById(R.id.room);
        roomText = (TextView) view.findViewById(R.id.tv_room);
        stbImage = (ImageView) view.findViewById(R.id.stb);
        stbText = (TextView) view.findViewById(R.id.tv_stb);
        sceneText = (TextView) view.findViewById(R.id.scene);
        sensorText = (TextView) view.findViewById(R.id.sensor);
        // Listeners are set only after every findViewById above, since setListeners reads all
        // eight fields.
        setListeners();
        initState();
        return view;
    }
}
