/*
 * Each page supplies its fragment, and the title stays empty unless a page overrides it.
 */
package com.zenbetor.app.component.adapter;

import androidx.fragment.app.Fragment;

/**
 * 为FragmentPageAdapter的一页创建Fragment及其标题
 */
public interface OnFragmentController {

    Fragment createFragment();

    default String createTitle() {
        return "";
    }
}
