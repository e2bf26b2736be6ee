// Stands in for Google Play Games' SnapshotContents: the bytes of a saved game file, written to the
// file when the snapshot is committed.
package com.google.android.gms.games.snapshot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class SnapshotContents {
    private final File file;
    private byte[] bytes;

    SnapshotContents(File file) {
        this.file = file;
    }

    public byte[] readFully() {
        if (bytes == null) {
            try {
                bytes = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read snapshot " + file, e);
            }
        }
        return bytes.clone();
    }

    public boolean writeBytes(byte[] content) {
        bytes = content.clone();
        return true;
    }

    /** Called by SnapshotsClient.commitAndClose. */
    public void commit() throws IOException {
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        Files.write(file.toPath(), bytes == null ? readFully() : bytes);
    }
}
