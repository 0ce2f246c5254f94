/*
 * Fills three lookup tables from enum ordinals to case numbers. Two are for UserEntity.WorkStatus
 * and one is for MainAction.Action. Each table is filled once in the static block when the class
 * loads, and callers then index it by a constant's ordinal().
 */
package com.torsavio.module.business.presenters;

import com.torsavio.module.basecommon.event.MainAction;
import com.bralevex.library.baselibrary.entity.UserEntity;

/**
 * Maps work status and main action ordinals to switch case indexes.
 */
public final class PresenterSwitchMap {
    /**
     * ONLINE is 1, OFFLINE is 2 and ON_SERVICE is 3; any other WorkStatus stays 0 and falls
     * outside every case.
     */
    public static final int[] $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus = new int[UserEntity.WorkStatus.values().length];
    /**
     * Blank final, so it must be assigned exactly once in the static block below, before its
     * entries are written.
     */
    public static final int[] $SwitchMap$com$mars$module$basecommon$event$MainAction$Action;
    public static final int[] $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus$;

    static {
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ONLINE.ordinal()] = 1;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.OFFLINE.ordinal()] = 2;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ON_SERVICE.ordinal()] = 3;
        // The array is created at this point, just ahead of its three writes;
        // ACTION_START_DIRECTLY gets case 1 even though it is the last constant declared.
        $SwitchMap$com$mars$module$basecommon$event$MainAction$Action = new int[MainAction.Action.values().length];
        $SwitchMap$com$mars$module$basecommon$event$MainAction$Action[MainAction.Action.ACTION_START_DIRECTLY.ordinal()] = 1;
        $SwitchMap$com$mars$module$basecommon$event$MainAction$Action[MainAction.Action.ACTION_START.ordinal()] = 2;
        $SwitchMap$com$mars$module$basecommon$event$MainAction$Action[MainAction.Action.ACTION_STOP.ordinal()] = 3;
        // Same enum as the first table but a smaller mapping: ONLINE is 1 and ON_SERVICE is 2,
        // while OFFLINE keeps 0 here.
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus$ = new int[UserEntity.WorkStatus.values().length];
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus$[UserEntity.WorkStatus.ONLINE.ordinal()] = 1;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus$[UserEntity.WorkStatus.ON_SERVICE.ordinal()] = 2;
    }
}
