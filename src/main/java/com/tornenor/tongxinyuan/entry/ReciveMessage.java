/*
 * Mutable record of one received message, with public fields and no accessors.
 */
package com.tornenor.tongxinyuan.entry;

public class ReciveMessage {

	public int time;
	public String sendTime;
	public String messageId;
	public String type;
	public boolean isRecive;
}
