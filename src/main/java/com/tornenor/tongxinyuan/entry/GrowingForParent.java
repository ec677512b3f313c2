/*
 * Declares an empty class; it holds no data or behavior.
 */
package com.tornenor.tongxinyuan.entry;

public class GrowingForParent {
}
