package com.norlevo;

import static org.junit.Assert.assertEquals;

import com.norlevo.suprip.Subtitle;
import com.norlevo.suprip.Timestamp;

import org.junit.Test;

public class SubtitleTest {
	/** Job 19: a subtitle with two timestamps and two lines compiles to one SRT block. */
	@Test
	public void compilesAnSrtBlock() {
		// The arguments run hours, minutes, seconds, milliseconds, as the expected text shows.
		Subtitle subtitle = new Subtitle(new Timestamp(0, 0, 1, 500), new Timestamp(1, 2, 4, 0));
		subtitle.addLine("line one");
		subtitle.addLine("line two");
		assertEquals("1\n00:00:01,500 --> 01:02:04,000\nline one\nline two\n\n", subtitle.compile(1));
		// 1 h 2 min 4 s = 3600 + 120 + 4 = 3724.
		assertEquals(3724, subtitle.getEndTimeSeconds());
	}
}
