/*
 * Wraps a single nullable id in an immutable holder.
 */
package com.unicom.yuhetian.ui.others.entity

class IdEntity(val id: String?)
