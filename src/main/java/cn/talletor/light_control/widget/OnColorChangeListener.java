/*
 * Receives ColorPicker's hue, 0 to 240, whenever a touch changes it.
 */
package cn.talletor.light_control.widget;

public interface OnColorChangeListener {
    void onColorChange(int hue);
}
