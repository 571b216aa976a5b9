/*
 * Connects SearchOrderActivity's annotated fields to the views in its layout, and sends clicks on
 * the back menu and the search field to the activity's onClick. bind finds each view by ID with
 * findRequiredView, casts it to the field's type with castView, and assigns it to the field. The
 * description string is used in the error raised when a view is missing or has the wrong type.
 * unbind clears the same five fields.
 */
package com.dallazo.recyclestore.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchOrderActivity$$ViewBinder<T extends SearchOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        // The back menu is stored as a field and also gets a debounced click listener that calls
        // onClick, which closes the screen.
        view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field 'toolbarLeftMenu' and method 'onClick'");
        target.toolbarLeftMenu = finder.castView(view, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'");
        target.mSmartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'");
        // Tapping the search field itself starts the search, because this listener routes the tap
        // to onClick's et_search case.
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared here; the click listeners set in bind stay on their
        // views.
        target.mToolbarTitle = null;
        target.toolbarLeftMenu = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.etSearch = null;
    }
}
