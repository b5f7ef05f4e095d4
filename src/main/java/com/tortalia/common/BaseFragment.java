/*
 * Base fragment whose accessor casts the host activity to BaseActivity; it yields null while
 * detached.
 */
package com.tortalia.common;

import com.jiuling.jltools.JlBaseFragment;

public abstract class BaseFragment extends JlBaseFragment {

    /**
     * 所在的BaseActivity
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
