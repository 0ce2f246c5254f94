/*
 * Builds a table that maps each UserEntity.WorkStatus ordinal to a fixed case number, so a switch
 * on it branches by constant name rather than by the enum's declared position.
 */
package com.torsavio.module.basecommon.tcp;

import com.bralevex.library.baselibrary.entity.UserEntity;

/**
 * Maps work status ordinals to switch case indexes.
 */
public final class WorkStatusSwitchMap {
    /**
     * Sized to the number of WorkStatus constants, so every ordinal is a valid index; any constant
     * not assigned below keeps 0, which matches no case number.
     */
    public static final int[] $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus = new int[UserEntity.WorkStatus.values().length];

    static {
        // Case numbers run 1 to 5 in this order: ONLINE is 1 and UNKNOWN_INITIATIVE is 5.
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ONLINE.ordinal()] = 1;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.OFFLINE.ordinal()] = 2;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ON_SERVICE.ordinal()] = 3;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.UNKNOWN_PASSIVE.ordinal()] = 4;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.UNKNOWN_INITIATIVE.ordinal()] = 5;
    }
}
