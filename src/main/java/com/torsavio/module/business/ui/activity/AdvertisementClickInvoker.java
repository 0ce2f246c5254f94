/*
 * Keeps captured arguments and, on run, passes them to the click body of AdvertisementActivity$4.
 */
package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.fenrano.api.JoinPointClosure;

/**
 * Runs the advised click handler body with the captured arguments.
 */
public class AdvertisementClickInvoker extends JoinPointClosure {
    public AdvertisementClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The given args are not used; state must hold the target, the View and the JoinPoint in
        // slots 0 to 2.
        Object[] stackObject = (Object[]) state;
        AdvertisementActivity$4.onClickAroundBody
            ((AdvertisementActivity$4) stackObject[0], (View) stackObject[1], (org.aspectj.lang.JoinPoint) stackObject[2]);
        // The click body returns void, so run always returns null.
        return null;
    }
}
