/*
 * Downloads a word's wiki page and turns one language section of its markup into the HTML that the
 * word screens show. getPageContent queries the MediaWiki API as JSON and hands the raw wikitext
 * to formatWikiText, which scans it line by line for the section and passes each kept line through
 * inline. The User-Agent is a static that prepareUserAgent overwrites, so it should run before the
 * first request; until then the fixed default is sent.
 */
package com.lorrorix.advancedenglish.free;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendedWikiHelper {
	/**
	 * Default agent, sent only until prepareUserAgent has run once.
	 */
	private static String sUserAgent = "AdvancedEnglish";

	/**
	 * Builds the User-Agent sent with every request from the package name and version.
	 */
	public static void prepareUserAgent(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			sUserAgent = context.getPackageName() + "/" + version;
		} catch (Exception e) {
			// If the version can't be read, the package name alone is sent.
			sUserAgent = context.getPackageName();
		}
	}

	/**
	 * Fetches the page of a word from the wiki's API (System property "wiki.api") and returns its
	 * section for Lorrorix.dictionary_for_lang as HTML, or null when the page or section is
	 * missing. Blocks, so call it off the main thread.
	 */
	public static String getPageContent(String title) throws IOException {
		// The "wiki.api" system property replaces the default endpoint, so another server can be
		// used without changing this code.
		String api = System.getProperty("wiki.api", "https://en.wiktionary.org/w/api.php");
		URL url = new URL(api + "?action=query&prop=revisions&rvprop=content&format=json"
				+ "&redirects=1&titles=" + URLEncoder.encode(title, "UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestProperty("User-Agent", sUserAgent);
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		InputStream in = connection.getInputStream();
		try {
			DownloadFile.copyStream(in, content);
		} finally {
			in.close();
			connection.disconnect();
		}
		try {
			JSONObject pages = new JSONObject(content.toString("UTF-8"))
					.getJSONObject("query").getJSONObject("pages");
			// The reply keys pages by page id, which isn't known in advance; one title is asked,
			// so the first key is the page.
			JSONObject page = pages.getJSONObject(pages.keys().next());
			if (page.has("missing"))
				return null;
			// The first revision's "*" field holds the page's raw wikitext.
			return formatWikiText(page.getJSONArray("revisions").getJSONObject(0).getString("*"));
		} catch (JSONException e) {
			// JSON errors are rethrown as IOException, so callers handle one kind of failure.
			throw new IOException("Bad reply from " + api, e);
		}
	}

	/**
	 * Keeps the level-2 section named by Lorrorix.dictionary_for_lang and turns its wiki markup
	 * into HTML lines joined with <br/>. Returns null when the section is missing.
	 */
	public static String formatWikiText(String wikiText) {
		String start = "==" + Lorrorix.dictionary_for_lang + "==";
		StringBuilder html = null;
		int number = 0;
		for (String line : wikiText.split("\n")) {
			line = line.trim();
			// Only level-2 headings ("==English==", not "===Noun===") start or end a language
			// section.
			if (line.startsWith("==") && !line.startsWith("===")) {
				// A second level-2 heading after the wanted one ends the section, so later
				// languages are never read.
				if (html != null)
					break;
				// Spaces are dropped on both sides, so "== English ==" matches "==English==".
				if (line.replace(" ", "").equals(start.replace(" ", "")))
					html = new StringBuilder();
				continue;
			}
			// Lines before the section, and lines holding the audio marker, are dropped.
			if (html == null || line.contains(Lorrorix.audio_splitter))
				continue;
			// Leading =, #, * and : markers and trailing = are cut before inline markup is
			// converted; "#* ''old use''" becomes "<i>old use</i>".
			String text = inline(line.replaceFirst("^[=#*:]+", "").replaceFirst("=+$", ""));
			if (text.length() == 0)
				continue;
			// Subheadings such as "===Noun===" become bold and restart the numbering, so each part
			// of speech counts its senses from 1.
			if (line.startsWith("=")) {
				text = "<b>" + text + "</b>";
				number = 0;
			} else if (line.startsWith("#:") || line.startsWith("#*")) {
				text = "<i>" + text + "</i>";
			} else if (line.startsWith("#")) {
				// Definition lines are numbered in order: the first "#" under a heading gives "1.
				// ", the next "2. ".
				text = ++number + ". " + text;
			}
			// The <br/> goes only between lines, never before the first.
			if (html.length() > 0)
				html.append("<br/>");
			html.append(text);
		}
		return html == null ? null : html.toString();
	}

	/**
	 * Removes templates innermost first, repeating until nothing changes: "{{a|{{b}}}}" loses
	 * "{{b}}" on the first pass and "{{a|}}" on the second. Links keep their label or target
	 * ("[[run|ran]]" gives "ran", "[[run]]" gives "run"). Bold ''' is converted before italic ''
	 * because ''' contains ''.
	 */
	private static String inline(String text) {
		String previous;
		do {
			previous = text;
			text = text.replaceAll("\\{\\{[^{}]*\\}\\}", "");
		} while (!text.equals(previous));
		return text.replaceAll("\\[\\[(?:[^|\\]]*\\|)?([^\\]]*)\\]\\]", "$1")
				.replaceAll("'''(.*?)'''", "<b>$1</b>")
				.replaceAll("''(.*?)''", "<i>$1</i>").trim();
	}
}
