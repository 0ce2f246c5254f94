/*
 * Maps UserEntity.WorkStatus ordinals to case numbers; only ONLINE and OFFLINE are given a number.
 */
package com.torsavio.module.business.ui.activity;

import com.bralevex.library.baselibrary.entity.UserEntity;

/**
 * Maps work status ordinals to switch case indexes.
 */
public final class ActivitySwitchMap {
    public static final int[] $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus = new int[UserEntity.WorkStatus.values().length];

    static {
        // ONLINE is 1 and OFFLINE is 2; every other WorkStatus stays 0.
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ONLINE.ordinal()] = 1;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.OFFLINE.ordinal()] = 2;
    }
}
