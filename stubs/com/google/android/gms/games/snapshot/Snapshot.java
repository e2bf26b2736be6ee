// Stands in for Google Play Games' Snapshot: an opened saved game.
package com.google.android.gms.games.snapshot;

import java.io.File;

public class Snapshot {
    private final SnapshotContents contents;

    public Snapshot(File file) {
        contents = new SnapshotContents(file);
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
