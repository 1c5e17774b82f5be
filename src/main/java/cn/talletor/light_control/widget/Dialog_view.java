package cn.talletor.light_control.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog showing the given content view with the given theme.
 */
public class Dialog_view extends Dialog {

    /**
     * The content view is attached here, so it must not already have a parent.
     */
    public Dialog_view(Context context, View content, int themeResId) {
        super(context, themeResId);
        setContentView(content);
    }
}
