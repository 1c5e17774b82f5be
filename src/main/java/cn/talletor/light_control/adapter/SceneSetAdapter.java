/*
 * Shows scenes as rows with a name, a type mark and a fixed-width right pane holding delete and
 * task texts. Rows are recycled with SceneSetItemHolder as the view tag. Every bind attaches click
 * listeners that carry the row position. Taps on the delete and task texts reach the listeners set
 * through setDeleteListener and setTaskListener.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.PostJsonEntity;

import java.util.List;

public class SceneSetAdapter extends BaseAdapter {

    private Context context;
    private List<PostJsonEntity.Request.SceneListBean> scenes;
    private LayoutInflater inflater;
    /**
     * Width in pixels of the right pane holding the delete and task texts; the left pane fills the
     * rest.
     */
    private int itemWidth = 0;

    /**
     * Package-private so the click listeners read them at tap time; while null, taps on delete or
     * task do nothing.
     */
    SceneDeleteListener deleteListener = null;
    private SceneSetExtraListener extraListener = null;
    SceneTaskListener taskListener = null;

    public SceneSetAdapter(Context context, List<PostJsonEntity.Request.SceneListBean> scenes, int itemWidth) {
        this.context = context;
        this.scenes = scenes;
        inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
    }

    public PostJsonEntity.Request.SceneListBean getScene(int position) {
        return scenes.get(position);
    }

    @Override
    public int getCount() {
        return scenes.size();
    }

    @Override
    public Object getItem(int position) {
        return getScene(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new view gets a holder; a recycled view already carries one as its tag, which the
        // next line reads in both cases.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_scene_set_item, null);
            SceneSetItemHolder holder = new SceneSetItemHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_scene_type);
            holder.deleteText = (TextView) convertView.findViewById(R.id.tv_del);
            holder.taskText = (TextView) convertView.findViewById(R.id.tv_task);
            holder.markIcon = (ImageView) convertView.findViewById(R.id.iv_mark);
            holder.leftPane = convertView.findViewById(R.id.item_left);
            holder.rightPane = convertView.findViewById(R.id.item_right);
            convertView.setTag(holder);
        }
        bindItem(getScene(position), (SceneSetItemHolder) convertView.getTag(), position);
        return convertView;
    }

    private void bindItem(PostJsonEntity.Request.SceneListBean bean, SceneSetItemHolder holder, int position) {
        holder.nameText.setText(bean.getName());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.leftPane.setLayoutParams(lp);

        // The right pane is exactly itemWidth wide, matching the width given to the constructor.
        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.rightPane.setLayoutParams(rp);

        // New listeners on every bind keep the position in step with recycled views.
        holder.deleteText.setOnClickListener(new SceneDeleteClickListener(this, position));
        holder.taskText.setOnClickListener(new SceneTaskClickListener(this, position));

        // 对不同类型的场景做区分展示
        switch (Integer.parseInt(bean.getType())) {
            // getType must parse as an integer, else parseInt throws NumberFormatException; type 2
            // and type 3 each get their own mark image.
            case 2:
                holder.markIcon.setVisibility(View.VISIBLE);
                holder.markIcon.setImageResource(R.mipmap.icon_mark_qytg);
                break;
            case 3:
                holder.markIcon.setVisibility(View.VISIBLE);
                holder.markIcon.setImageResource(R.mipmap.icon_mark_system);
                break;
            // Hiding the icon for any other type, e.g. 1, clears a mark left on a recycled view by
            // an earlier type 2 or 3 row.
            default:
                holder.markIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Can be called after rows are bound, since each click reads the field when it happens.
     */
    public void setDeleteListener(SceneDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setTaskListener(SceneTaskListener taskListener) {
        this.taskListener = taskListener;
    }
}
