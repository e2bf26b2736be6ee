package com.synotor.pacybitsfut20.managers.database;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.synotor.pacybitsfut20.AppState;

/**
 * Opens the online database and the account service for the online modes; AppState hands them
 * to matchmaking (dbMultiplayer), user names (dbUsers) and sign-in (auth).
 */
public final class DatabaseManager {

    public DatabaseManager() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        AppState.dbMultiplayer = database;
        AppState.dbUsers = database;
        AppState.auth = FirebaseAuth.getInstance();
    }
}
