/*
 * Carries a nullable message type and title together as one event value.
 */
package com.unicom.yuhetian.event

class DumpEvent (val msgType : String?,val mTitle : String?){}
