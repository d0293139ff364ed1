/*
 * Base for self-built views: the constructor inflates the content view and then calls initViews,
 * bindListeners and loadData in that order, before any subclass field initializer or constructor
 * body has run.
 */
package cn.britenor.android.wruser.applystate.base;

import android.content.Context;
import android.view.View;

import cn.britenor.android.wruser.activity.base.BaseActivity;

public abstract class BaseView {
    protected Context context;
    protected View contentView;

    public BaseView(Context context) {
        this.context = context;
        contentView = createView();
        initViews();
        bindListeners();
        loadData();
    }

    protected abstract View createView();

    protected abstract void initViews();

    public abstract void loadData();

    public abstract void bindListeners();

    protected void closeHostActivity() {
        ((BaseActivity) context).clearState();
    }

    public View getView() {
        return contentView;
    }
}
