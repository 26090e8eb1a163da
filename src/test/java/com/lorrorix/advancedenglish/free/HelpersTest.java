/*
 * Tests two file helpers against real folders. DownloadFile.download copies what a Uri points at
 * to a target file by way of a cache folder, and ExternalStorage makes and empties a named cache
 * folder once external storage reads as mounted. The download test uses file: Uris, so no network
 * is involved. It also checks that a missing source, and a target whose parent folder doesn't
 * exist, both throw and leave the cache empty.
 */
package com.lorrorix.advancedenglish.free;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void downloadWritesTheTargetAndLeavesNoTempFileOnFailure() throws Exception {
		File source = folder.newFile("source.txt");
		FileWriter writer = new FileWriter(source);
		writer.write("word list");
		writer.close();
		File cache = folder.newFolder("cache");
		File target = new File(folder.getRoot(), "target.txt");
		DownloadFile.download(source.toURI().toString(), target, cache);
		assertEquals("word list", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
		try {
			// A source that doesn't exist must make the download throw.
			DownloadFile.download(new File(folder.getRoot(), "missing").toURI().toString(), target, cache);
			fail("a failed download throws");
		} catch (RuntimeException expected) {
		}
		try {
			// The folder "none" is never created, so the downloaded file has no place to go.
			DownloadFile.download(source.toURI().toString(), new File(folder.getRoot(), "none/target.txt"), cache);
			fail("a download that can't be moved into place throws");
		} catch (RuntimeException expected) {
		}
		// Neither failure may leave a file behind in the cache folder.
		assertEquals(0, cache.list().length);
	}

	@Test
	public void cacheFolderOnExternalStorageIsMadeAndCleared() throws Exception {
		// The state is marked as mounted before the helper is called, because this test needs the
		// path on external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		File dir = ExternalStorage.getSDCacheDir(context, "words");
		assertTrue(dir.isDirectory());
		assertEquals("words", dir.getName());
		new File(dir, "a.txt").createNewFile();
		ExternalStorage.clearSDCache(context, "words");
		assertFalse(new File(dir, "a.txt").exists());
	}
}
