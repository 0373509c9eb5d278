/*
 * Carries a single non-null log id string as the whole event payload.
 */
package com.unicom.yuhetian.event

class LspbEvent (val logId : String){

}
