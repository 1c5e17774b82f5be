/*
 * Forwards a click on a scene row's delete view to the owning SceneDeleteAdapter's
 * OnSceneDeleteListener with the row position, and does nothing while none is set.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

class LinkedSceneDeleteClickListener implements View.OnClickListener {
	final SceneDeleteAdapter owner;
	final int position;

	LinkedSceneDeleteClickListener(SceneDeleteAdapter owner, int position){
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(null != owner.deleteListener){
			owner.deleteListener.onDelete(position);
		}
	}
}
