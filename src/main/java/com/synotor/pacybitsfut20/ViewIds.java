/*
 * Gives the views' resource ids a holder class. AppResources.ViewIds extends the nested id class,
 * so lookups such as AppResources.ViewIds.logo in the adapters read these constants.
 */
package com.synotor.pacybitsfut20;

/**
 * View ids looked up as ViewIds.id.X: the same values as R.id.X.
 */
public final class ViewIds {
    /**
     * The private constructor stops instances being made; only the static nested class is used.
     */
    private ViewIds() {
    }

    /**
     * id is public and not final, so AppResources.ViewIds can extend it and inherit these fields.
     */
    public static class id {
        /**
         * Field names match the R.id names one for one, so a view resolves to the same id through
         * either name.
         */
        public static final int alreadyHaveCheck = R.id.alreadyHaveCheck;
        public static final int backgroundImage = R.id.backgroundImage;
        public static final int bubble = R.id.bubble;
        public static final int card = R.id.card;
        public static final int count = R.id.count;
        public static final int countBox = R.id.countBox;
        public static final int description = R.id.description;
        public static final int formation = R.id.formation;
        public static final int icon = R.id.icon;
        public static final int logo = R.id.logo;
        public static final int name = R.id.name;
        public static final int progressRing = R.id.progressRing;
        public static final int rating = R.id.rating;
    }
}
