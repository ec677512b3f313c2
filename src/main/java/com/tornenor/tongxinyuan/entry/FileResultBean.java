/*
 * Serializable class with no fields beyond its fixed serialVersionUID.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;

public class FileResultBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
