package com.torsavio.module.business.ui.activity.main;

/**
 * page selected listener.
 */
public interface PageSelectedListener {
    /**
     * on page selected.
     *
     * @param position int
     */
    void onPageSelected(int position);
}
