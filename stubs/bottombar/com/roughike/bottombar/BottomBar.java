/*
 * Stand-in for the BottomBar library's bar (com.roughike:bottom-bar is not served by the registries).
 * A plain row of tabs: each child view is one tab, its id the tab id. The selected tab shows in its
 * own colour, and a tap on a tab tells the listener that tab's id.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFFFC107;
    private static final int TAB_COLOR = 0xFFDDDDDD;
    private OnTabSelectListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        OnClickListener tap = new OnClickListener() {
            @Override
            public void onClick(View tab) {
                setDefaultTab(tab.getId());
                if (listener != null) {
                    listener.onTabSelected(tab.getId());
                }
            }
        };
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(tap);
        }
    }

    public void setDefaultTab(int tabId) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setBackgroundColor(tab.getId() == tabId ? SELECTED_COLOR : TAB_COLOR);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
