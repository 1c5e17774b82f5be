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
        activity.optionAdapter.selectItem(position);
        activity.selectedMode = position;
        activity.jumpSelectView.setTip("选择"+activity.options.get(position));
        if(activity.stepFlag){
            activity.choiceType = position;
            switch (position){
                case 0:
                    activity.jumpSelectView.setName(activity.functionName);
                    if(activity.functionName == null)
                        activity.nextButton.setEnabled(false);
                    else activity.nextButton.setEnabled(true);
                    activity.nextButton.setText("保存并设置下一个按键");
                    break;
                case 1:
                    activity.jumpSelectView.setName(activity.deviceName);
                    activity.nextButton.setText("下一步");
                    if(activity.deviceName == null)
                        activity.nextButton.setEnabled(false);
                    else activity.nextButton.setEnabled(true);
                    break;
                case 2:
                    activity.jumpSelectView.setName(activity.sceneName);
                    activity.nextButton.setText("保存并设置下一个按键");
                    if(activity.sceneName == null)
                        activity.nextButton.setEnabled(false);
                    else activity.nextButton.setEnabled(true);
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
