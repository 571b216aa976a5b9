/*
 * Connects DismantleFinishActivity's toolbar and title fields to their views by ID, and routes
 * clicks on the submit button to the activity's onClick. Each field is found with findRequiredView
 * and cast to its declared type with castView. A missing or mistyped view raises an error that
 * includes the description string. unbind clears the four stored fields.
 */
package com.dallazo.recyclestore.storediss;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;

public class DismantleFinishActivity$$ViewBinder<T extends DismantleFinishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
        target.toolbarLeftMenu = finder.castView(view, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_finish_title, "field 'tvFinishTitle'");
        target.tvFinishTitle = finder.castView(view, R.id.tv_finish_title, "field 'tvFinishTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The submit button is bound only for its click and is not stored in a field, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.good_dismantle_btn_submit, "method 'onClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbarLeftMenu = null;
        target.toolbarTitle = null;
        target.tvFinishTitle = null;
        target.toolbar = null;
    }
}
