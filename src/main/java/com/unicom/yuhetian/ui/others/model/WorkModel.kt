/*
 * Declares a class with no properties or behaviour.
 */
package com.unicom.yuhetian.ui.others.model

class WorkModel
