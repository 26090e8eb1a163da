package com.lorrorix.advancedenglish.free;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wikistandin.WikiStandIn;

@RunWith(RobolectricTestRunner.class)
public class WikiDownloadTest {

	@Before
	public void startWiki() throws Exception {
		int port = WikiStandIn.start(0, "stubs/wiki");
		System.setProperty("wiki.api", "http://127.0.0.1:" + port + "/w/api.php");
		Lorrorix.dictionary_for_lang = "English";
		Lorrorix.audio_splitter = "{{audio";
		ExtendedWikiHelper.prepareUserAgent(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopWiki() {
		System.clearProperty("wiki.api");
		WikiStandIn.stop();
	}

	@Test
	public void downloadsTheEnglishDefinitionsAsHtml() throws Exception {
		String html = ExtendedWikiHelper.getPageContent("zebra");
		assertTrue(html, html.contains("<b>Noun</b><br/>1. An African wild horse-like animal with <b>black and white</b> stripes."));
		assertTrue(html, html.contains("<br/><i><i>A herd of zebras crossed the river.</i></i><br/>2. A striped road crossing"));
		assertFalse(html, html.contains("gestreepte"));
		assertFalse(html, html.contains("ogg"));
		assertFalse(html, html.contains("[[") || html.contains("{{") || html.contains("=="));
	}

	@Test
	public void givesNullForAWordTheWikiLacks() throws Exception {
		assertNull(ExtendedWikiHelper.getPageContent("qwzx"));
	}
}
