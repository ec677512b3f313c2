package com.example.tongxinyuan.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The attachment icon of ChatInfoAdapter is chosen by these MIME types. */
public class StartIntentUtilTest {

	@Test
	public void typeComesFromTheLastExtensionInAnyCase() {
		// The dot in the directory a.b is ignored; the extension after the last dot, RAR, maps the
		// same as rar.
		assertEquals("application/rar", StartIntentUtil.getFileType("/sdcard/a.b/files.RAR"));
		assertEquals("image/jpeg", StartIntentUtil.getFileType("photo.jpeg"));
		assertEquals("audio/mpeg", StartIntentUtil.getFileType("voice.mp3"));
		assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document",
				StartIntentUtil.getFileType("report.docx"));
	}

	@Test
	public void unknownOrMissingExtensionIsAnyType() {
		assertEquals("*/*", StartIntentUtil.getFileType("notes.xyz"));
		// README has no extension of its own, and the dot in dir.d does not count.
		assertEquals("*/*", StartIntentUtil.getFileType("/sdcard/dir.d/README"));
	}
}
