/*
 * Keeps a captured argument array and replays the click body of ClickPresenter$35 from it when run
 * is called.
 */
package com.torsavio.module.business.presenters;

import android.view.View;

import com.fenrano.api.JoinPointClosure;

/**
 * Runs the advised click handler body with the captured arguments.
 */
public class ViewClickAspectInvoker extends JoinPointClosure {
    public ViewClickAspectInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its own args and reads state instead; the slots must be the target, the View
        // and the JoinPoint in that order, or a cast fails.
        Object[] stackObject = (Object[]) state;
        ClickPresenter$35.onClickAroundBody
            ((ClickPresenter$35) stackObject[0], (View) stackObject[1], (org.aspectj.lang.JoinPoint) stackObject[2]);
        // The called body returns nothing, so run always returns null.
        return null;
    }
}
