/*
 * Shows the scenes of one room in a grid and keeps the adapter pointed at the current room. Room
 * details arrive as fragment arguments from newInstance and are read in onCreateView. They are
 * replaced whenever a room bean is posted on EventBus. Scenes load when the view is created and
 * reload on certain Double or Integer events. The fragment stays registered with EventBus from
 * onCreate until onDestroy.
 */
package cn.talletor.light_control.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.SceneAdapter;
import cn.talletor.light_control.entity.PostJsonEntity;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SetSceneFragment extends BaseFragment {

  private GridView gridView;

  SceneAdapter adapter;
  /**
   * Handed to the SceneAdapter constructor; loadScenes clears it before each request.
   */
  List<PostJsonEntity.Request.SceneListBean> sceneList = new ArrayList<>();

  private String name;// 包房名称
  private String roomId;
  private String roomNo;
  private String mac;

  public static SetSceneFragment newInstance(String name, String roomId, String roomNo,
      String mac) {
    SetSceneFragment fragment = new SetSceneFragment();
    Bundle bundle = new Bundle();
    bundle.putString("NAME", name);
    bundle.putString("ID", roomId);
    bundle.putString("NO", roomNo);
    bundle.putString("MAC", mac);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration spans onCreate to onDestroy, matching the unregister call in onDestroy.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_set_scene, container, false);
    gridView = (GridView) view.findViewById(R.id.gv_pm);

    name = getArguments().getString("NAME");
    roomId = getArguments().getString("ID");
    roomNo = getArguments().getString("NO");
    mac = getArguments().getString("MAC");

    adapter = new SceneAdapter(sceneList, getActivity());
    adapter.setRoomInfo(name, roomId, roomNo, mac);
    gridView.setAdapter(adapter);

    // The first load passes refresh true; reloads triggered by events pass false.
    loadScenes(true);

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void loadScenes(final boolean refresh) {
    // Old scenes are dropped before the request so the reply does not add to them.
    if (sceneList.size() != 0) {
      sceneList.clear();
    }
    DialogRequest.post(getActivity(), RequestBuilder.buildTypeRequest(getActivity(), "0"), refresh,
        new SceneLoadCallback(this, refresh));
  }

  /**
   * Switches the grid to another room: the bean's getId() is taken as the MAC, and the adapter's
   * switches are reset before the redraw.
   */
  public void onEventMainThread(ResponseEntity.ResponseBean.DataRoomBean data) {
    name = data.getName();
    roomId = data.getRoom_id();
    roomNo = data.getRoom_no();
    mac = data.getId();
    adapter.setRoomInfo(name, roomId, roomNo, mac);
    adapter.resetSwitches();
    adapter.notifyDataSetChanged();
  }

  // 刷新
  public void onEventMainThread(Double data) {
    // Only the exact value 50.0 triggers a reload; other Double events are ignored.
    if (data == 50.0) {
      loadScenes(false);
    }
  }

  public void onEventMainThread(Integer data) {
    // Only Integer 1 reloads; other integers, such as the 3 posted by RoomRemoveCallback, are
    // ignored here.
    if (data == 1) {
      loadScenes(false);
    }
  }
}
