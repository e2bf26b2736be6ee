/*
 * Holds process-wide list and menu selections as static fields: the store tab, list mode, online
 * filter, menu screen, game mode, three side filters, and sort field and order. Each value has a
 * plain getter and setter with no checks, so a caller can store null and every reader sees the
 * latest write, with no synchronisation across threads. Defaults are set when the class loads: the
 * store tab, sbc mode, none for the filter, game mode and sides, the myProfile menu, and sort by
 * rating descending.
 */
package com.synotor.pacybitsfut20;

public final class FilterSettings {
    public static SortField sortField;
    public static SortOrder sortOrder;

    public static final MenuSection getTab() {
        return FilterSettings.tab;
    }


    public static final MenuScreen getMenu() {
        return FilterSettings.menu;
    }
    

    /**
     * Returns the GameMode held in difficulty; getGameMode returns the same value.
     */
    public static final GameMode getDifficulty() {
        return FilterSettings.difficulty;
    }


    public static final Side getFilterOne() {
        return FilterSettings.filterOne;
    }


    public static final Side getFilterTwo() {
        return FilterSettings.filterTwo;
    }



    public static final Side getFilterThree() {
        return FilterSettings.filterThree;
    }



    public static final SortOrder getSortOrder() {
        return FilterSettings.sortOrder;
    }



    public static final SortField getSortField() {
        return FilterSettings.sortField;
    }













    public static MenuSection tab = MenuSection.store;
    /**
     * The only private field, so it is read and written only through getMode, setMode and
     * setListMode.
     */
    private static ListMode mode = ListMode.sbc;
    public static OnlineMode filter = OnlineMode.none;
    public static MenuScreen menu = MenuScreen.myProfile;
    public static GameMode difficulty = GameMode.none;
    public static Side filterOne = Side.none;
    public static Side filterTwo = Side.none;
    public static Side filterThree = Side.none;

    static {
        // Gives the two sort fields, which are declared without initialisers, their defaults when
        // the class loads: descending order by rating.
        SortOrder sortOrder2 = SortOrder.descending;
        sortOrder = sortOrder2;
        sortField = SortField.rating;
    }

    public static final void setTab(MenuSection section) {
        tab = section;
    }

    public static final ListMode getMode() {
        return mode;
    }

    public static final void setMode(ListMode listMode) {
        mode = listMode;
    }

    /**
     * The mode and the list mode under the names other classes call them by.
     */
    public static final GameMode getGameMode() {
        return getDifficulty();
    }

    /**
     * Same as setMode; both write the one private mode field.
     */
    public static final void setListMode(ListMode listMode) {
        setMode(listMode);
    }

    public static final OnlineMode getFilter() {
        return filter;
    }

    public static final void setFilter(OnlineMode onlineMode) {
        filter = onlineMode;
    }

    public static final void setMenu(MenuScreen menuScreen) {
        menu = menuScreen;
    }

    public static final void setDifficulty(GameMode gameMode) {
        difficulty = gameMode;
    }

    public static final void setFilterOne(Side side) {
        filterOne = side;
    }

    public static final void setFilterTwo(Side side) {
        filterTwo = side;
    }

    public static final void setFilterThree(Side side) {
        filterThree = side;
    }

    public static final void setSortOrder(SortOrder sortOrder2) {
        sortOrder = sortOrder2;
    }

    public static final void setSortField(SortField sortField2) {
        sortField = sortField2;
    }
}
