/*
 * Realm-stored record of one squad for versus play: its name, id and formation, its rating and
 * stat values, its match and per-stance duel tallies, and its player list. Every public getter and
 * setter goes through a realmGet$ or realmSet$ method. A RealmObjectProxy subclass can therefore
 * send reads and writes to the stored row, while an instance built directly keeps its values in
 * its own fields. All constructors end in the seventeen-argument one, and the mask form swaps in
 * defaults first. Apart from field access and constructor defaults, only getPlayerGroup and update
 * compute anything, and update records a match inside one Realm write transaction.
 */
package com.synotor.pacybitsfut20.realm;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.Outcome;
import com.synotor.pacybitsfut20.Stance;
import com.synotor.pacybitsfut20.FutData;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_synotor_pacybitsfut20_realm_VSSquadRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class VSSquad extends RealmObject implements com_synotor_pacybitsfut20_realm_VSSquadRealmProxyInterface {
    private int attack;
    private int chemistry;
    private int control;
    private double dateModified;
    private int defense;
    private int duelsWonAttack;
    private int duelsWonControl;
    private int duelsWonDefense;
    private String formation;
    private int gamesPlayed;
    private int gamesWon;
    private String id;
    private int leagues;
    private String name;
    private int nations;
    /**
     * Default construction gives an empty RealmList here; the seventeen-argument constructor
     * stores whatever is passed, null included.
     */
    private RealmList<Player> players;
    private int rating;

    public VSSquad() {
        // 131071 is 2^17 - 1, so all seventeen mask bits are set and every argument is replaced by
        // its default: "" for name, id and formation, 0.0 for dateModified, 0 for each int and a
        // new empty RealmList for players. The nulls passed here are never used.
        this(null, null, 0.0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 131071, null);
        // Each constructor in the chain makes this call, so it runs whichever constructor a proxy
        // instance is created through; on a plain instance the check is false and nothing happens.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Stores every argument unchanged through the realmSet$ methods with no range or null checks,
     * so negative stats or a null name or players list are kept as given.
     */
    public VSSquad(String name, String id, double dateModified, String formation, int rating, int chemistry, int attack, int control, int defense, int gamesPlayed, int gamesWon, int leagues, int nations, int duelsWonAttack, int duelsWonControl, int duelsWonDefense, RealmList<Player> players) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name(name);
        realmSet$id(id);
        realmSet$dateModified(dateModified);
        realmSet$formation(formation);
        realmSet$rating(rating);
        realmSet$chemistry(chemistry);
        realmSet$attack(attack);
        realmSet$control(control);
        realmSet$defense(defense);
        realmSet$gamesPlayed(gamesPlayed);
        realmSet$gamesWon(gamesWon);
        realmSet$leagues(leagues);
        realmSet$nations(nations);
        realmSet$duelsWonAttack(duelsWonAttack);
        realmSet$duelsWonControl(duelsWonControl);
        realmSet$duelsWonDefense(duelsWonDefense);
        realmSet$players(players);
    }

    /**
     * Bit i of mask, counted from 0 in parameter order, replaces parameter i with its default. For
     * example, mask 8 resets only formation to "", and mask 65536 only replaces players with a new
     * empty RealmList. The marker argument is never read and only keeps this signature apart from
     * the others.
     */
    public VSSquad(String name, String id, double dateModified, String formation, int rating, int chemistry, int attack, int control, int defense, int gamesPlayed, int gamesWon, int leagues, int nations, int duelsWonAttack, int duelsWonControl, int duelsWonDefense, RealmList players, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : id, (mask & 4) != 0 ? 0.0d : dateModified, (mask & 8) != 0 ? "" : formation, (mask & 16) != 0 ? 0 : rating, (mask & 32) != 0 ? 0 : chemistry, (mask & 64) != 0 ? 0 : attack, (mask & 128) != 0 ? 0 : control, (mask & 256) != 0 ? 0 : defense, (mask & 512) != 0 ? 0 : gamesPlayed, (mask & 1024) != 0 ? 0 : gamesWon, (mask & 2048) != 0 ? 0 : leagues, (mask & 4096) != 0 ? 0 : nations, (mask & 8192) != 0 ? 0 : duelsWonAttack, (mask & 16384) != 0 ? 0 : duelsWonControl, (mask & 32768) != 0 ? 0 : duelsWonDefense, (mask & 65536) != 0 ? new RealmList() : players);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final int getAttack() {
        return realmGet$attack();
    }

    public final int getChemistry() {
        return realmGet$chemistry();
    }

    public final int getControl() {
        return realmGet$control();
    }

    public final double getDateModified() {
        return realmGet$dateModified();
    }

    public final int getDefense() {
        return realmGet$defense();
    }

    public final int getDuelsWonAttack() {
        return realmGet$duelsWonAttack();
    }

    public final int getDuelsWonControl() {
        return realmGet$duelsWonControl();
    }

    public final int getDuelsWonDefense() {
        return realmGet$duelsWonDefense();
    }

    public final String getFormation() {
        return realmGet$formation();
    }

    public final int getGamesPlayed() {
        return realmGet$gamesPlayed();
    }

    public final int getGamesWon() {
        return realmGet$gamesWon();
    }

    public final String getId() {
        return realmGet$id();
    }

    public final int getLeagues() {
        return realmGet$leagues();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final int getNations() {
        return realmGet$nations();
    }

    /**
     * Integer division truncates toward zero and the result is floored at 0. Rating 80 gives (80 -
     * 73) / 2 = 3, rating 74 gives 0, and rating 70 gives -3 / 2 = -1, which Math.max lifts to 0.
     * Above 74 each group spans two rating points: 75 and 76 give 1, and 77 and 78 give 2.
     */
    public final int getPlayerGroup() {
        return Math.max(0, (realmGet$rating() - 73) / 2);
    }

    public final RealmList<Player> getPlayers() {
        return realmGet$players();
    }

    public final int getRating() {
        return realmGet$rating();
    }

    /**
     * The realmGet$ methods read the plain fields. A proxy instance overrides them, so other code
     * should read through them or through the public getters, never through the fields.
     */
    @Override
    public int realmGet$attack() {
        return this.attack;
    }

    @Override
    public int realmGet$chemistry() {
        return this.chemistry;
    }

    @Override
    public int realmGet$control() {
        return this.control;
    }

    @Override
    public double realmGet$dateModified() {
        return this.dateModified;
    }

    @Override
    public int realmGet$defense() {
        return this.defense;
    }

    @Override
    public int realmGet$duelsWonAttack() {
        return this.duelsWonAttack;
    }

    @Override
    public int realmGet$duelsWonControl() {
        return this.duelsWonControl;
    }

    @Override
    public int realmGet$duelsWonDefense() {
        return this.duelsWonDefense;
    }

    @Override
    public String realmGet$formation() {
        return this.formation;
    }

    @Override
    public int realmGet$gamesPlayed() {
        return this.gamesPlayed;
    }

    @Override
    public int realmGet$gamesWon() {
        return this.gamesWon;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$leagues() {
        return this.leagues;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public int realmGet$nations() {
        return this.nations;
    }

    @Override
    public RealmList realmGet$players() {
        return this.players;
    }

    @Override
    public int realmGet$rating() {
        return this.rating;
    }

    /**
     * The realmSet$ methods write the plain fields with no checks; the public setters below call
     * them, so a proxy override sees every write.
     */
    @Override
    public void realmSet$attack(int attack) {
        this.attack = attack;
    }

    @Override
    public void realmSet$chemistry(int chemistry) {
        this.chemistry = chemistry;
    }

    @Override
    public void realmSet$control(int control) {
        this.control = control;
    }

    @Override
    public void realmSet$dateModified(double dateModified) {
        this.dateModified = dateModified;
    }

    @Override
    public void realmSet$defense(int defense) {
        this.defense = defense;
    }

    @Override
    public void realmSet$duelsWonAttack(int duelsWonAttack) {
        this.duelsWonAttack = duelsWonAttack;
    }

    @Override
    public void realmSet$duelsWonControl(int duelsWonControl) {
        this.duelsWonControl = duelsWonControl;
    }

    @Override
    public void realmSet$duelsWonDefense(int duelsWonDefense) {
        this.duelsWonDefense = duelsWonDefense;
    }

    @Override
    public void realmSet$formation(String formation) {
        this.formation = formation;
    }

    @Override
    public void realmSet$gamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

    @Override
    public void realmSet$gamesWon(int gamesWon) {
        this.gamesWon = gamesWon;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$leagues(int leagues) {
        this.leagues = leagues;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$nations(int nations) {
        this.nations = nations;
    }

    @Override
    public void realmSet$players(RealmList players) {
        this.players = players;
    }

    @Override
    public void realmSet$rating(int rating) {
        this.rating = rating;
    }

    /**
     * On a managed object, Realm accepts these writes only inside a write transaction on its
     * realm, as update opens one; on an unmanaged instance they just set the field.
     */
    public final void setAttack(int value) {
        realmSet$attack(value);
    }

    public final void setChemistry(int value) {
        realmSet$chemistry(value);
    }

    public final void setControl(int value) {
        realmSet$control(value);
    }

    public final void setDateModified(double value) {
        realmSet$dateModified(value);
    }

    public final void setDefense(int value) {
        realmSet$defense(value);
    }

    public final void setDuelsWonAttack(int value) {
        realmSet$duelsWonAttack(value);
    }

    public final void setDuelsWonControl(int value) {
        realmSet$duelsWonControl(value);
    }

    public final void setDuelsWonDefense(int value) {
        realmSet$duelsWonDefense(value);
    }

    public final void setFormation(String value) {
        realmSet$formation(value);
    }

    public final void setGamesPlayed(int value) {
        realmSet$gamesPlayed(value);
    }

    public final void setGamesWon(int value) {
        realmSet$gamesWon(value);
    }

    public final void setId(String value) {
        realmSet$id(value);
    }

    public final void setLeagues(int value) {
        realmSet$leagues(value);
    }

    public final void setName(String value) {
        realmSet$name(value);
    }

    public final void setNations(int value) {
        realmSet$nations(value);
    }

    public final void setPlayers(RealmList<Player> value) {
        realmSet$players(value);
    }

    public final void setRating(int value) {
        realmSet$rating(value);
    }

    /**
     * Records one finished match in a single write transaction on FutData.INSTANCE.getRealm().
     * gamesPlayed always rises by 1, and gamesWon rises only for Outcome.win. Each duel counter
     * adds the current pick's duelsWon entry for its Stance. Do not call this while a transaction
     * on that realm is already open, because Realm does not nest write transactions.
     */
    public final void update(Outcome outcome) {
        // Everything up to the commit belongs to one transaction, so the five counter changes
        // become visible together.
        FutData.INSTANCE.getRealm().beginTransaction();
        realmSet$gamesPlayed(realmGet$gamesPlayed() + 1);
        // Only Outcome.win counts as a win; any other outcome adds 0 to gamesWon while still
        // counting the game.
        realmSet$gamesWon(realmGet$gamesWon() + (outcome == Outcome.win ? 1 : 0));
        // The stored total is read before the pick's count is looked up, and the count is then
        // added to it; for example, 5 stored attack duels plus a pick entry of 2 writes 7.
        int realmGet$duelsWonAttack = realmGet$duelsWonAttack();
        // update requires AppComponents.getVersusFragment() to return a fragment whose current
        // pick has a duelsWon map; getVersusFragment and getPick are called again for each stance.
        Integer num = AppComponents.getVersusFragment().getPick().getDuelsWon().get(Stance.attack);
        if (num == null) {
            // A stance with no entry in the map ends here with a NullPointerException instead of
            // adding anything.
            Intrinsics.throwNpe();
        }
        realmSet$duelsWonAttack(realmGet$duelsWonAttack + num.intValue());
        int realmGet$duelsWonControl = realmGet$duelsWonControl();
        Integer num2 = AppComponents.getVersusFragment().getPick().getDuelsWon().get(Stance.control);
        if (num2 == null) {
            Intrinsics.throwNpe();
        }
        realmSet$duelsWonControl(realmGet$duelsWonControl + num2.intValue());
        int realmGet$duelsWonDefense = realmGet$duelsWonDefense();
        Integer num3 = AppComponents.getVersusFragment().getPick().getDuelsWon().get(Stance.defense);
        if (num3 == null) {
            Intrinsics.throwNpe();
        }
        realmSet$duelsWonDefense(realmGet$duelsWonDefense + num3.intValue());
        FutData.INSTANCE.getRealm().commitTransaction();
    }
}
