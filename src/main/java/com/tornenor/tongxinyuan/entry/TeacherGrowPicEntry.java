/*
 * Declares a class with an empty body.
 */
package com.tornenor.tongxinyuan.entry;

public class TeacherGrowPicEntry {
}
