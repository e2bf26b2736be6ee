/*
 * Adds the app's SharedPreferences file to Android key-value backup, registered under the
 * prefsName key. The file name is the current package name with "Preferences" appended, read
 * through MainActivity.accessor. The helper is added only when MainActivity.accessor.isCreated()
 * returns true; otherwise the agent has no helpers.
 */
package com.synotor.pacybitsfut20.utility;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;

import com.synotor.pacybitsfut20.MainActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyBackupAgent extends BackupAgentHelper {
    public static final PrefsNameProvider Companion;
    private static String prefsName;

    public static final class PrefsNameProvider {
        private PrefsNameProvider() {
        }

        public PrefsNameProvider(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * For a package name a.b the result is a.bPreferences.
         */
        private final String buildPrefsName() {
            StringBuilder sb = new StringBuilder();
            sb.append(MainActivity.accessor.getContext().getPackageName());
            sb.append("Preferences");
            return sb.toString();
        }

        public static final String access$buildPrefsName(PrefsNameProvider prefsNameProvider) {
            return prefsNameProvider.buildPrefsName();
        }
    }

    static {
        prefsName = "prefsPacybitsFut20";
        Companion = new PrefsNameProvider(null);
        prefsName = "prefsPacybitsFut20";
    }

    @Override
    public void onCreate() {
        if (MainActivity.accessor.isCreated()) {
            BackupHelper sharedPreferencesBackupHelper = new SharedPreferencesBackupHelper(this, PrefsNameProvider.access$buildPrefsName(Companion));
            addHelper(prefsName, sharedPreferencesBackupHelper);
        }
    }
}
