/*
 * Checks that each URLProvider builder yields the server prefix followed by a single URL-encoded
 * param whose decoded text is action/<name> plus its query. param() enforces this: no raw &, ? or
 * / may remain after the prefix, so every separator has to sit inside the encoded value.
 */
package com.norlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlevo.utils.URLProvider;

import java.net.URLDecoder;

import org.junit.Test;

public class URLProviderTest {
	/** The text after the server prefix: one encoded param, decoded back. */
	private static String param(String link) throws Exception {
		assertTrue(link.startsWith(URLProvider.PROVIVER_SERVER_TIN18));
		String raw = link.substring(URLProvider.PROVIVER_SERVER_TIN18.length());
		// A raw separator would mean part of the query escaped the encoding; raw itself is the
		// failure message.
		assertFalse(raw, raw.contains("&") || raw.contains("?") || raw.contains("/"));
		// Decoding once gives back the inner query, in which values that need escaping stay
		// encoded, as "a & b=" stays a+%26+b%3D, so they were encoded twice in the link.
		return URLDecoder.decode(raw, "UTF-8");
	}

	/** Job 20: every action link carries its query inside the one encoded param. */
	@Test
	public void buildsEveryActionLink() throws Exception {
		assertEquals("action/list-filters", param(URLProvider.getListFilter()));
		assertEquals("action/list-actions", param(URLProvider.getLinkListAction()));
		assertEquals("action/list-categories", param(URLProvider.getCategoryTin18()));
		assertEquals("action/update-news-like?newsId=3", param(URLProvider.getLinkLikeBao("3")));
		// Increase sends numberView=plus3 and decrease sends sub1, each with the given userId.
		assertEquals("action/update-expire-view?userId=9&numberView=plus3",
				param(URLProvider.getIncreaseViewBao("9")));
		assertEquals("action/update-expire-view?userId=9&numberView=sub1",
				param(URLProvider.getLinkDecreaseView("9")));
		// commentQuote is fixed at 0 and subject is empty for a new comment.
		assertEquals("action/save-comment?newsId=3&commentQuote=0&user=User9&subject=&content=a+%26+b%3D",
				param(URLProvider.getLinkSaveComment("3", "User9", "a & b=")));
		assertEquals("action/save-pushnotification-android?userId=9&pushNotificationId=p1",
				param(URLProvider.getLinkSendIDDeviceNotificationTin18("9", "p1")));
		assertEquals("action/news-detail?id=3", param(URLProvider.getLinkBaoDetail("3")));
		assertEquals("action/list-comments?size=10&newsId=3&page=1", param(URLProvider.getListComment("3", 1, 10)));
		// Non-ASCII text is percent-encoded as UTF-8 bytes and the space becomes +.
		assertEquals("action/search-news-by-title-category?size=10&categoryId=-1&title=H%C3%A0+N%E1%BB%99i&page=0",
				param(URLProvider.getLinkSearchTin18("-1", "Hà Nội", 0, 10)));
		assertEquals("action/list-news?size=10&type=view&categoryId=5&page=2",
				param(URLProvider.getLinkTin18("5", "view", 2, 10)));
		assertEquals("action/quick-user-information?userId=9", param(URLProvider.getLinkQuickInfoUserTin18("9")));
		assertEquals("action/user-information?udId=d1&email=a%40b&vApp=1.0&vOS=15&os=Android",
				param(URLProvider.getLinkInfoUserTin18("d1", "a@b", "1.0", "15")));
		// An empty email drops the email pair entirely rather than sending email=.
		assertEquals("action/user-information?udId=d1&vApp=1.0&vOS=15&os=Android",
				param(URLProvider.getLinkInfoUserTin18("d1", "", "1.0", "15")));
	}
}
