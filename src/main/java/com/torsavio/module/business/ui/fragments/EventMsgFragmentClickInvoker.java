package com.torsavio.module.business.ui.fragments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.ArgsClosure;
import com.fenrano.api.ValueConversions;

import org.aspectj.lang.JoinPoint;

/**
 * Slots are read by index: 0 target, 1 adapter, 2 view, 3 position, 4 join point. The args passed
 * to invoke are ignored.
 */
public class EventMsgFragmentClickInvoker extends ArgsClosure {
    public EventMsgFragmentClickInvoker(Object[] args) {
        super(args);
    }

    // Runs the woven item click body with the captured target, adapter, view, position and join point.
    @Override
    public Object invoke(Object[] args) {
        EventMsgFragment$1.onItemClickAroundBody((EventMsgFragment$1) this.state[0], (BaseQuickAdapter) this.state[1],
                (View) this.state[2], ValueConversions.toInt(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
