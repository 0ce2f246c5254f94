/*
 * Keeps captured arguments and, on run, passes them to the click body of MessageListAdapter$2.
 */
package com.torsavio.module.business.ui.adapter;

import android.view.View;

import com.fenrano.api.JoinPointClosure;

/**
 * Runs the advised click handler body with the captured arguments.
 */
public class MessageItemClickInvoker extends JoinPointClosure {
    public MessageItemClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored; state must hold the target, the View and the JoinPoint at indexes 0 to
        // 2, or a cast throws.
        Object[] stackObject = (Object[]) state;
        MessageListAdapter$2.onClickAroundBody
            ((MessageListAdapter$2) stackObject[0], (View) stackObject[1], (org.aspectj.lang.JoinPoint) stackObject[2]);
        // The click body is void, so run always returns null.
        return null;
    }
}
