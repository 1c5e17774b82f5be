/*
 * Handles a tap in the type choice list. The row is highlighted, stored as choice and named in the
 * tip. On the first pass it also sets mode and fills the name and next button from the stored
 * function, device or scene name; on later passes it maps the row to a page number.
 */
package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.AdapterView;

//切换类型
class WallSetTypeItemClickListener implements AdapterView.OnItemClickListener {

    final WallSetTypeChoiceActivity activity;

    WallSetTypeItemClickListener(final WallSetTypeChoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.selectItem(position);
        activity.choice = position;
        activity.toChoice.setTip("选择"+activity.datas.get(position));
        // For rows 0 to 2, the next button is enabled only when the matching stored name is
        // non-null. Row 1 labels it as a next step, while rows 0 and 2 label it as save and set
        // the next key.
        if(activity.isFirst){
            activity.mode = position;
            switch (position){
                case 0:
                    activity.toChoice.setName(activity.functionName);
                    if(activity.functionName == null)
                        activity.btnNext.setEnabled(false);
                    else activity.btnNext.setEnabled(true);
                    activity.btnNext.setText("保存并设置下一个按键");
                    break;
                case 1:
                    activity.toChoice.setName(activity.deviceName);
                    activity.btnNext.setText("下一步");
                    if(activity.deviceName == null)
                        activity.btnNext.setEnabled(false);
                    else activity.btnNext.setEnabled(true);
                    break;
                case 2:
                    activity.toChoice.setName(activity.sceneName);
                    activity.btnNext.setText("保存并设置下一个按键");
                    if(activity.sceneName == null)
                        activity.btnNext.setEnabled(false);
                    else activity.btnNext.setEnabled(true);
                    break;
            }
        }else{
            //位置0和1对应的页码互换，其余不变
            if(position==0)activity.page=1;
            else if(position==1) activity.page=0;
            else activity.page=position;
        }
    }
}
