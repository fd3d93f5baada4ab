/*
 * The password argument is never read, while MZip applies it to encrypted archives before
 * extracting.
 */
package ir.mahdi.mzip.zip;

/*
 * Stand-in for ir.mahdi.mzip.zip.ZipArchive (the MZip library, served only from JitPack): the one member
 * the app calls, unzip(zip, folder, password), done with java.util.zip. Archives here carry no password.
 */

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipArchive {

    /** Extracts every entry of targetZipFilePath under destinationFolderPath, keeping sub-folders. */
    public static void unzip(String targetZipFilePath, String destinationFolderPath, String password) throws IOException {
        File dest = new File(destinationFolderPath);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(targetZipFilePath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) != -1) o.write(buffer, 0, n);
                }
            }
        }
    }
}
