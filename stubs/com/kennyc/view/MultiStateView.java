// Stand-in for MultiStateView (com.kennyc.view): a FrameLayout showing its content, empty, loading or error view.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.unicom.yuhetian.R;

import java.util.EnumMap;

public class MultiStateView extends FrameLayout {

    public enum ViewState { CONTENT, LOADING, ERROR, EMPTY }

    private final EnumMap<ViewState, View> views = new EnumMap<>(ViewState.class);
    private ViewState viewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        int[] layouts = {
                a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0),
                a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0),
                a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0)};
        ViewState[] states = {ViewState.LOADING, ViewState.ERROR, ViewState.EMPTY};
        for (int i = 0; i < states.length; i++) {
            if (layouts[i] != 0) {
                View view = inflater.inflate(layouts[i], this, false);
                views.put(states[i], view);
                addView(view);
            }
        }
        viewState = ViewState.values()[a.getInt(R.styleable.MultiStateView_msv_viewState, 0)];
        a.recycle();
        showState();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!views.containsValue(child)) views.put(ViewState.CONTENT, child);
        if (viewState != null) showState();
    }

    public ViewState getViewState() {
        return viewState;
    }

    /**
     * The state switches by visibility at once. The library can also animate the change and tell a
     * state listener, and this stub does neither.
     */
    public void setViewState(ViewState state) {
        viewState = state;
        showState();
    }

    @Nullable
    public View getView(ViewState state) {
        return views.get(state);
    }

    private void showState() {
        for (ViewState state : views.keySet()) {
            views.get(state).setVisibility(state == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
