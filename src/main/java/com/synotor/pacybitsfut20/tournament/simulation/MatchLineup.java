/*
 * Holds a team's match figures (rating, goals, assists, cards) and three player lists, and can be
 * copied from another lineup. The copy constructor gives the new lineup its own ArrayLists holding
 * the same Player objects: adding or removing players in one lineup leaves the other unchanged,
 * but edits to a shared Player show in both. The getters return the live lists, and getAttackers,
 * getMidfielders and getDefenders return the same list objects as getStarters, getSubstitutes and
 * getReserves.
 */
package com.synotor.pacybitsfut20.tournament.simulation;

import com.synotor.pacybitsfut20.realm.Player;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MatchLineup {
    
    private int rating;
    private int goals;
    private int assists;
    private int cards;
    private ArrayList<Player> starters;
    private ArrayList<Player> substitutes;
    private ArrayList<Player> reserves;
    
    public MatchLineup() {
        this.starters = new ArrayList<Player>();
        this.substitutes = new ArrayList<Player>();
        this.reserves = new ArrayList<Player>();
    }

    public MatchLineup(MatchLineup team) {
        Intrinsics.checkParameterIsNotNull(team, "team");

        this.starters = new ArrayList<Player>();
        this.substitutes = new ArrayList<Player>();
        this.reserves = new ArrayList<Player>();
        this.rating = team.rating;
        this.goals = team.goals;
        this.assists = team.assists;
        this.cards = team.cards;
        // ArrayList's copy constructor copies the references in order, so the Player objects
        // themselves are shared.
        this.starters = new ArrayList(team.starters);
        this.substitutes = new ArrayList(team.substitutes);
        this.reserves = new ArrayList(team.reserves);
    }
    
    public final int getRating() {
        return this.rating;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }
    
    public final int getGoals() {
        return this.goals;
    }

    public final void setGoals(int goals) {
        this.goals = goals;
    }
    
    public final int getAssists() {
        return this.assists;
    }

    public final void setAssists(int assists) {
        this.assists = assists;
    }
    
    public final int getCards() {
        return this.cards;
    }

    public final void setCards(int cards) {
        this.cards = cards;
    }

    public final ArrayList<Player> getStarters() {
        return this.starters;
    }

    public final ArrayList<Player> getSubstitutes() {
        return this.substitutes;
    }

    public final ArrayList<Player> getReserves() {
        return this.reserves;
    }

    // The simulator files a lineup's three lists by position: attackers, midfielders, defenders.
    public final ArrayList<Player> getAttackers() {
        return this.starters;
    }

    public final ArrayList<Player> getMidfielders() {
        return this.substitutes;
    }

    public final ArrayList<Player> getDefenders() {
        return this.reserves;
    }
}
