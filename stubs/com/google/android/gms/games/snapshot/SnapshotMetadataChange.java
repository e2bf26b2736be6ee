// Stands in for Google Play Games' SnapshotMetadataChange: the description, cover image and play
// time of a commit; none is set here.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    private SnapshotMetadataChange() {
    }

    public static final class Builder {
        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
