/*
 * Lists scenes as two-line rows in the MAC list item layout: the scene name on top and, below it,
 * "MAC: " followed by the MAC as formatted by StringUtil.formatWithDashes. Each row's views are
 * looked up once, kept in an ItemViewHolder tag, and refilled from the scene at that position on
 * every call.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.PostJsonEntity;
import cn.talletor.light_control.util.StringUtil;

import java.util.List;

//  场景列表项的适配器类
public class SceneListAdapter extends BaseAdapter {

    private List<PostJsonEntity.Request.SceneListBean> scenes;
    private LayoutInflater inflater;
    private Context context;

    public SceneListAdapter(List<PostJsonEntity.Request.SceneListBean> scenes, Context context) {
        this.scenes = scenes;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return scenes.size();
    }

    @Override
    public Object getItem(int position) {
        // No item is returned, so lookups through the adapter yield null; callers read scenes from
        // their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder = null;
        // Only a new row inflates and finds its views; a recycled row takes its holder from the
        // tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.layout_mac_list_item, null);
            itemViewHolder = new ItemViewHolder(this);
            itemViewHolder.title = (TextView) convertView.findViewById(R.id.tv_room);
            itemViewHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_mac);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        // Both lines are set on every call, so a recycled row never keeps the previous scene's
        // text.
        itemViewHolder.title.setText(scenes.get(position).getName());
        itemViewHolder.subtitle.setText("MAC: " + StringUtil.formatWithDashes(scenes.get(position).getMac()));

        return convertView;
    }



}
