/*
 * Holds the relative folder name, ending in a slash, for epidemic camera photos.
 */
package com.torsavio.module.basecommon.constant

/**
 * 疫情相机拍摄图标文件路径
 */
interface EpidemicPic {
    companion object{
        const val  EPIDEMIC_PIC_DIR = "epidemic_pic/";//疫情相机拍摄图标文件路径
    }
}
