/*
 * Passes string compression to the engine's INZip and extracts a zip archive into a folder on
 * disk.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import pro.melvilio.indoors3dengine.INZip;

/**
 * Gzip of engine messages and unpacking of downloaded zip files.
 */
public class ZipUtils {

    public static byte[] compress(String data) throws IOException {
        return INZip.compress(data);
    }

    /**
     * Unpacks every entry of the zip into the folder, keeping the entry paths.
     */
    public static void unzip(File zip, File dir) throws IOException {
        // The archive is closed even when an entry fails, and the IOException propagates, leaving
        // the entries already written in place.
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                // Canonical paths resolve ".." and links, so the test compares the real locations.
                String base = dir.getCanonicalPath();
                String path = target.getCanonicalPath();
                // An entry that resolves outside dir is skipped silently. The separator is added
                // so that a folder "/a/out" does not accept "/a/outside/x".
                if (!path.equals(base) && !path.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) continue;
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here because an entry can come before its directory
                // entry, or have none.
                target.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry);
                     FileOutputStream out = new FileOutputStream(target)) {
                    // Each file is copied in 8 KB chunks and overwrites any existing file at that
                    // path.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
            }
        }
    }
}
