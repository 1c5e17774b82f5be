/*
 * Base fragment that the other fragments extend; it adds a showToast helper that passes the
 * message and host activity to ToastUtil.
 */
package cn.talletor.light_control.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.talletor.light_control.util.ToastUtil;

public class BaseFragment extends Fragment {

    protected void showToast(String msg) {
        ToastUtil.showToast(getActivity(),msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
