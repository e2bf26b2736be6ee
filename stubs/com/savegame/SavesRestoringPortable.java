// Stands in for com.savegame.SavesRestoringPortable, a class no library serves. The app calls it
// first thing at start; there are no saves here for it to restore, so it does nothing.
package com.savegame;

import android.content.Context;

public class SavesRestoringPortable {
    private SavesRestoringPortable() {
    }

    public static void DoSmth(Context context) {
    }
}
