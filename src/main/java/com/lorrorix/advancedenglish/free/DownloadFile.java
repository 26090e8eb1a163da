/*
 * Copies streams and downloads a URL into a temporary file in cacheDir, then renames it onto the
 * target so the target only appears once complete. I/O failures become unchecked: copyStream
 * rethrows the original checked exception through sneakyThrow, and download wraps it in a
 * RuntimeException. copyStream never closes the streams it is given, while download closes the
 * ones it opens.
 */
package com.lorrorix.advancedenglish.free;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadFile {

    /**
     * Default buffer size for stream copies.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * Allocates a fresh buffer on every call.
     */
    public static void copyStream(final InputStream inputStream,
            final OutputStream outputStream) {
        copyStream(inputStream, outputStream, new byte[BUFFER_SIZE],
                BUFFER_SIZE);
    }

    /**
     * Copies all data from the input stream into the output stream, using
     * provided buffer.
     */
    public static void copyStream(final InputStream inputStream,
            final OutputStream outputStream, final byte[] buffer,
            final int bufferSize) { 
        // Ends only at -1; a read of 0 bytes writes nothing and loops.
        while (true) {
            int bytesRead;
            try {
                bytesRead = inputStream.read(buffer, 0, bufferSize);
            } catch (final IOException e) {
                // sneakyThrow itself throws, so this throw is never reached; it only tells the
                // compiler the branch ends.
                throw sneakyThrow(e);
            }
            if (bytesRead == -1) {
                break;
            }
            try {
                outputStream.write(buffer, 0, bytesRead);
            } catch (final IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    public static void download(final String urlString, final File targetFile,
            final File cacheDir) {
        File tmpFile = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            tmpFile = File.createTempFile("download", ".tmp", cacheDir);
            final URL url = new URL(urlString);
            inputStream = url.openStream();
            outputStream = new BufferedOutputStream(
                    new FileOutputStream(tmpFile));
            copyStream(inputStream, outputStream);
            // closed first, so the last buffered bytes are written or their failure thrown
            outputStream.close();
            // renameTo reports failure by returning false, so this turns that into an exception
            // that deletes the temporary file.
            if (!tmpFile.renameTo(targetFile)) {
                throw new IOException("cannot rename " + tmpFile + " to " + targetFile);
            }
            // the temporary file is only removed when the download failed
            tmpFile = null;
        } catch (final IOException e) {
            throw new RuntimeException(e);
        } finally {
            // The closes here swallow their own failures so they cannot hide the exception already
            // being thrown.
            if (tmpFile != null) {
                try {
                    tmpFile.delete();
                } catch (final Exception e) {
                    // nothing we can do
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (final Exception e) {
                    // nothing we can do
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (final Exception e) {
                    // nothing we can do
                }
            }
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is erased, so the original checked exception passes through unchanged while
        // callers need not declare it.
        throw (T) thrown;
    }

}
