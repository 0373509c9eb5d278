/*
 * Holds a user's name, id and salary, all as mutable strings.
 */
package com.unicom.yuhetian.ui.others.model

class SealSalaryModel(var userName: String, var userId: String, var salary: String)
