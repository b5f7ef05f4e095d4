/*
 * Lets the user type a pickup code and opens LookOrderDetailsActivity with it.
 * CodeFragment_ViewBinding fills et_get_code and sends taps on tv_submit_code to onClick. When its
 * page is selected on API 23 or higher, it switches the status bar to dark text.
 */
package com.shop.yzgapp.frm.code;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiuling.jltools.statusbar.StatusBarTextCompat;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.order.LookOrderDetailsActivity;
import com.tortalia.common.BaseFragment;

import org.apache.commons.lang3.StringUtils;

public class CodeFragment extends BaseFragment {

    @BindView(R.id.et_get_code)
    TextView et_get_code;

    /**
     * The bundle becomes the fragment arguments, so it is kept when the fragment is recreated.
     */
    public static CodeFragment newInstance(Bundle bundle) {
        CodeFragment codeFragment = new CodeFragment();
        codeFragment.setArguments(bundle);
        return codeFragment;
    }

    @Override
    public void afteronCreateView() {
        super.afteronCreateView();

    }

    @OnClick({R.id.tv_submit_code})
    public void onClick(View view) {
        // This check and the debouncing listener in the binding both filter repeated taps before
        // the code is read.
        if (!FastClickUtils.preventFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_submit_code:
                String code = et_get_code.getText().toString();
                // Blank means null, empty or whitespace only, so "  " shows the toast and nothing
                // opens; a non-blank code is passed on untrimmed.
                if (!StringUtils.isNotBlank(code)) {
                    ToastUtils.showCenterToast(getActivity(), "请输入取货码");
                    return;
                }
                LookOrderDetailsActivity.startthis(getActivity(),code);
                break;
        }
    }

    @Override
    public void pageSelected() {
        super.pageSelected();
        // Dark status bar text needs API 23; below that the bar keeps its current style.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏黑色字体
            StatusBarTextCompat.setStatuBarTextColor(getBaseActivity().getWindow(), true);
        }
    }

    @Override
    public int frgLayoutId() {
        return R.layout.frm_code;
    }
}
