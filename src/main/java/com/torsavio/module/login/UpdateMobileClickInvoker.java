package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.ArgsClosure;

import org.aspectj.lang.JoinPoint;

/**
 * State slots: 0 target, 1 view, 2 join point. The args passed to invoke are never read.
 */
public class UpdateMobileClickInvoker extends ArgsClosure {
    public UpdateMobileClickInvoker(Object[] args) {
        super(args);
    }

    // Runs the woven click body with the captured target, view and join point.
    @Override
    public Object invoke(Object[] args) {
        UpdateMobileActivity$2.onClickAroundBody((UpdateMobileActivity$2) this.state[0], (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
