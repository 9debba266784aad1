package com.rwz.basemode.viewmodule.command;

import rx.functions.Action2;

/**
 * A command a layout binds to (e.g. a check box's change): execute() hands the view and its row to
 * the action.
 */
public class ReplyCommand<T1, T2> {
    private final Action2<T1, T2> action;

    public ReplyCommand(Action2<T1, T2> action) {
        this.action = action;
    }

    public void execute(T1 t1, T2 t2) {
        // With a null action, execute does nothing.
        if (action != null) {
            action.call(t1, t2);
        }
    }
}
