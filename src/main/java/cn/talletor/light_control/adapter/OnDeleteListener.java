/*
 * Callback that receives the group position whose delete label was tapped.
 */
package cn.talletor.light_control.adapter;

public interface OnDeleteListener {
    void onDelete(int position);
}
