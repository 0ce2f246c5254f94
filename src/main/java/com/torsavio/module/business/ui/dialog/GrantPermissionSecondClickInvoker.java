/*
 * Keeps captured arguments and, on run, passes them to the click body of GrantPermissionDialog$2.
 */
package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.fenrano.api.JoinPointClosure;

/**
 * Runs the advised click handler body with the captured arguments.
 */
public class GrantPermissionSecondClickInvoker extends JoinPointClosure {
    public GrantPermissionSecondClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run reads state, not args; slot 0 is the target, slot 1 the View and slot 2 the
        // JoinPoint.
        Object[] stackObject = (Object[]) state;
        GrantPermissionDialog$2.onClickAroundBody
            ((GrantPermissionDialog$2) stackObject[0], (View) stackObject[1], (org.aspectj.lang.JoinPoint) stackObject[2]);
        // The called body has no return value, so run always returns null.
        return null;
    }
}
