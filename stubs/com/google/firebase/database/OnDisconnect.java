// Stands in for Firebase Realtime Database's OnDisconnect: writes the server makes when this
// client's connection drops. The local tree lives in this process, whose connection never drops
// while it runs, so nothing is queued.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class OnDisconnect {
    OnDisconnect() {
    }

    public Task<Void> removeValue() {
        return Tasks.forResult(null);
    }
}
