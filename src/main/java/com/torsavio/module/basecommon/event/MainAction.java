/*
 * Wraps one Action value fixed at construction, with no setter to change it.
 */
package com.torsavio.module.basecommon.event;

public class MainAction {
    Action action;

    public MainAction(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }


    /**
     * Three constants; the ordinal order is START, STOP, START_DIRECTLY.
     */
    public enum Action {
        ACTION_START,
        ACTION_STOP,
        ACTION_START_DIRECTLY
    }
}
