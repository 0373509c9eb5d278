/*
 * Wraps one DeptItem so it can travel as a single event object.
 */
package com.unicom.yuhetian.event

import com.unicom.yuhetian.ui.others.items.DeptItem

class DeptStateEvent (val item : DeptItem){}
