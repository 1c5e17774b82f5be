/*
 * Receives the position of the scene row whose delete view was clicked.
 */
package cn.talletor.light_control.adapter;

public interface OnSceneDeleteListener {
	void onDelete(int position);
}
