/*
 * Keeps captured arguments and, on run, replays the item-click body of MainActivity$3 with the
 * adapter, the view, the position and the JoinPoint.
 */
package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.ValueConverter;
import com.fenrano.api.JoinPointClosure;

/**
 * Runs the advised item click handler body with the captured arguments.
 */
public class MainItemClickInvoker extends JoinPointClosure {
    public MainItemClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state needs five slots in this order: target, BaseQuickAdapter, View, position and
        // JoinPoint; args is ignored.
        Object[] stackObject = (Object[]) state;
        // Slot 3 is passed through ValueConverter.toInt to get the int position.
        MainActivity$3.onItemClickAroundBody
            ((MainActivity$3) stackObject[0], (BaseQuickAdapter) stackObject[1], (View) stackObject[2], 
            ValueConverter.toInt(stackObject[3]), (org.aspectj.lang.JoinPoint) stackObject[4]);
        // The item-click body returns nothing, so null is always returned.
        return null;
    }
}
