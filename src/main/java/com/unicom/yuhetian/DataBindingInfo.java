/*
 * Declares an empty public class with no fields or methods.
 */
package com.unicom.yuhetian;

public class DataBindingInfo {
}
