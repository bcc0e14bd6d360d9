/*
 * Stand-in for the BottomBar library's listener (com.roughike:bottom-bar is not served by the registries).
 */
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
