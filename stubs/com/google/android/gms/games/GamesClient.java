// Stands in for Google Play Games' GamesClient: the game was not started from a Play Games
// notification, so there is no activation hint.
package com.google.android.gms.games;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesClient {
    GamesClient() {
    }

    public Task<Bundle> getActivationHint() {
        return Tasks.forResult(null);
    }
}
