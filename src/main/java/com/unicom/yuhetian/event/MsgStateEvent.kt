/*
 * Holds a mutable type string that receivers can reassign; toString prints it.
 */
package com.unicom.yuhetian.event

class MsgStateEvent (var type : String){

    override fun toString(): String {
        return "MsgStateEvent(type='$type')"
    }
}
