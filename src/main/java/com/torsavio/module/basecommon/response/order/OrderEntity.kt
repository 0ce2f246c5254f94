/*
 * An order's number and status, both nullable and null by default.
 */
package com.torsavio.module.basecommon.response.order

data class OrderEntity(var orderNo: String? = null, var orderStatus: Int? = null)
