/*
 * Serializable data class wrapping a HashMap from string keys to string lists.
 */
package com.unicom.yuhetian.ui.others.model

import java.io.Serializable
import java.util.HashMap

data class PbCheckUserModel(val map: HashMap<String, List<String>>):Serializable
