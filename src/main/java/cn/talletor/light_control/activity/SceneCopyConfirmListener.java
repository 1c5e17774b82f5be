package cn.talletor.light_control.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.talletor.light_control.app.AppManager;

/**
 * Returns the chosen scene's NAME, ID and TYPES to the caller as RESULT_OK.
 */
class SceneCopyConfirmListener implements View.OnClickListener {
    final SceneCopyModelActivity activity;

    SceneCopyConfirmListener(SceneCopyModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no scene listed (none loaded yet, or none at all) there is nothing to return.
        if (activity.scenes.isEmpty()) return;
        Intent intent = new Intent();
        // selectedIndex starts at 0, so without a pick the first listed scene is returned.
        intent.putExtra("NAME", activity.scenes.get(activity.selectedIndex).getName());
        intent.putExtra("ID", activity.scenes.get(activity.selectedIndex).getScene_id());
        intent.putExtra("TYPES", activity.scenes.get(activity.selectedIndex).getType());
        activity.setResult(Activity.RESULT_OK, intent);
        AppManager.getInstance().finishActivity(activity);
    }
}
