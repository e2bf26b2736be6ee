package com.synotor.pacybitsfut20.customViews.dialogs;

public interface InitializationCallbackProvider {

    void initialize();

    final class DefaultImpls {

        /**
         * Takes no action on the given view and stores nothing.
         */
        public static void initialize(InitializationCallbackProvider _this) {
        }

    }
}
