/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the listener that receives results.
 */
package com.baidu.location

abstract class BDAbstractLocationListener {
    abstract fun onReceiveLocation(bdLocation: BDLocation?)
}
