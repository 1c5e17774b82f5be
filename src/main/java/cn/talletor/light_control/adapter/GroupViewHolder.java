/*
 * Caches the views of one group row so that a recycled row can be rebound without repeating
 * findViewById; the holder is kept in the row's tag.
 */
package cn.talletor.light_control.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sevenheaven.iosswitch.ShSwitchView;

public class GroupViewHolder{
    protected GroupViewHolder(){ }
    ImageView devIcon;
    ImageView expandIcon;
    TextView devNameText;
    TextView deleteText;
    TextView ignoreText;
    View bottomView;
    View disableView;
    ShSwitchView switchView;
}
