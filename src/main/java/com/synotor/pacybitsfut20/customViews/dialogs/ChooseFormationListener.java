package com.synotor.pacybitsfut20.customViews.dialogs;

public interface ChooseFormationListener {

    final class Initializer {

        /**
         * Takes no action on the given listener and stores nothing.
         */
        public static void attach(ChooseFormationListener _this) {
        }

    }
}
