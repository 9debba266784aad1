package com.rwz.basemode.entity;

/**
 * The state a list shows below its rows: loading, empty (3538), failed, or nothing (3540).
 */
public class TempEntity {
    public static final int LOADING = 3537;
    public static final int EMPTY = 3538;
    public static final int ERROR = 3539;
    public static final int NONE = 3540;
    /**
     * A new entity starts as LOADING. setState does not check the value against the four
     * constants.
     */
    private int state = LOADING;
    private boolean showNullBtn = true;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShowNullBtn() {
        return showNullBtn;
    }

    public void setShowNullBtn(boolean showNullBtn) {
        this.showNullBtn = showNullBtn;
    }
}
