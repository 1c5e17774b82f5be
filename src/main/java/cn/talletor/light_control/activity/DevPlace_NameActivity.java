/*
 * Runs in one of two modes chosen by the "type" extra. In place mode it loads zones with request
 * "1001" into zoneList and shows them through PlaceListAdapter under a header row. It adds,
 * renames or deletes zones through saveZone, which posts request "1002" with an operation code,
 * and a shared edit dialog supplies the name. In name mode it lists a string array resource and
 * posts nothing.
 */
package cn.talletor.light_control.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.PlaceListAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.Dialog_view;
import cn.talletor.light_control.widget.SwipeListView;
import cn.talletor.light_control.widget.TitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * With type 1 picks a place (zone) and manages the custom ones; otherwise picks a preset name.
 */
public class DevPlace_NameActivity extends BaseActivity implements View.OnClickListener {
    SwipeListView placeListView;
    PlaceListAdapter placeAdapter;
    /**
     * The place adapter receives this same list instance; the delete listener and the rename
     * branch both index into it.
     */
    List<ResponseEntity.ResponseBean.ZoneListBean> zoneList = new ArrayList<>();
    List<String> nameList;
    /**
     * Row whose zone the delete listener and the rename branch of onClick act on; it must be set
     * before either of them reads zoneList.
     */
    int selectedIndex;
    Dialog editDialog;
    TextView dialogTitle;
    EditText placeEdit;
    /**
     * 1 adds a place, 2 renames the one at selectedIndex.
     */
    int dialogMode;

    void loadPlaces() {
        DialogRequest.post(this, RequestBuilder.buildDevicePhotoRequest(this, "1001", null, null, null, null, null), true, new DevPlaceZoneCallback(this));
    }

    /**
     * Operation codes used here: "0" adds a zone with a null id from the dialog, "1" renames the
     * zone at selectedIndex, and "2" comes from the delete listener.
     */
    void saveZone(String zoneId, String name, String operType) {
        DialogRequest.post(this, RequestBuilder.buildDevicePhotoRequest(this, "1002", zoneId, name, null, null, operType), true, new DevPlaceOperateCallback(this, operType));
    }

    private void initDialog() {
        View dialogView = View.inflate(this, R.layout.layout_dialog_edit, null);
        editDialog = new Dialog_view(this, dialogView, R.style.dialog);
        dialogTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        placeEdit = (EditText) dialogView.findViewById(R.id.et_place);
        dialogView.findViewById(R.id.tv_oks).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_oks and tv_cancel are registered on this listener, so any other click is the
        // cancel text and just dismisses; confirming does not dismiss the dialog here.
        if (v.getId() == R.id.tv_oks) {
            // Any dialogMode other than 1 is handled as a rename.
            if (dialogMode == 1) {
                saveZone(null, placeEdit.getText().toString(), "0");
            } else {
                saveZone(zoneList.get(selectedIndex).getZone_id(), placeEdit.getText().toString(), "1");
            }
        } else {
            editDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_place);
        TitleView titleView = (TitleView) findViewById(R.id.tl);
        placeListView = (SwipeListView) findViewById(R.id.lv_name);
        // A missing "type" extra gives 0, which selects the preset-name mode; DevEditActivity
        // passes 1 for place mode.
        if (getIntent().getIntExtra("type", 0) == 1) {
            titleView.setTvTitle("选择位置");
            View headView = View.inflate(this, R.layout.layout_type_choice_item, null);
            ((TextView) headView.findViewById(R.id.tv_type)).setText("+ 自定义位置");
            placeListView.addHeaderView(headView);
            placeAdapter = new PlaceListAdapter(this, zoneList, placeListView.getRightViewWidth());
            placeAdapter.setDeleteCallback(new DevPlaceDeleteListener(this));
            placeAdapter.setEditCallback(new DevPlaceEditListener(this));
            placeListView.setAdapter(placeAdapter);
            placeListView.setOnItemClickListener(new DevPlaceItemClickListener(this));
            initDialog();
            loadPlaces();
        } else {
            titleView.setTvTitle("选择名称");
            // Arrays.asList returns a fixed-size list backed by the resource array, so nameList
            // cannot grow or shrink.
            nameList = Arrays.asList(getResources().getStringArray(R.array.dev_preset_names));
            placeListView.setAdapter(new ArrayAdapter<>(this, R.layout.layout_type_choice_item, R.id.tv_type, nameList));
            placeListView.setOnItemClickListener(new DevPlacePresetClickListener(this));
        }
    }
}
