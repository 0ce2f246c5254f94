/*
 * Keeps one process-wide page index, with constants for the first and second pages. The two getter
 * and setter pairs read and write that same value.
 */
package com.torsavio.module.business.ui.activity.main;

/**
 * page index holder.
 */
public final class PageIndexHolder {
    public static final int FIRST_PAGE = 0;
    public static final int SECOND_PAGE = 1;
    /**
     * Single shared instance; the constructor is private.
     */
    public static final PageIndexHolder INSTANCE = new PageIndexHolder();

    private PageIndexHolder() {
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * No range check, so any int is stored, not just FIRST_PAGE or SECOND_PAGE.
     */
    public final void setPageIndex(int index) {
        pageIndex = index;
    }


    /**
     * Static, so every accessor shares one value; it starts at 0, which equals FIRST_PAGE.
     */
    private static int pageIndex;

    public final int getPageIndexValue() {
        return pageIndex;

    }

    public final void setPageIndexValue(int index) {
        pageIndex = index;
    }
}
