/*
 * Defines a fixed set of Player records as static constants and exposes each one through a static
 * getter and a matching Companion getter. Companion.addPlayers appends every constant to the
 * shared list returned by PlayerCache.Companion.getPlayers(). It then walks that whole list and
 * checks each entry's asset id against the entry's defense, control, attack and rating values. The
 * check covers every element in the list, including any placed there before the call, and throws
 * only after a full pass if at least one entry fails. The constants are built once when the class
 * initializes, and every getter hands back that same shared reference.
 */
package com.synotor.pacybitsfut20.sbc;

import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Every constant and getter here is static, so an instance carries no state of its own; callers
 * reach the records through the static getters or through the single Companion instance.
 */
public final class PlayerCatalog {

    /**
     * Static fields initialize in text order, so this instance is created before any Player
     * constant. That is harmless because the Companion constructor reads none of the constants,
     * and the null it receives is ignored.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Each record here is appended to the cache by Companion.addPlayers and then put through its
     * asset-id check. Changing any stat or the rating without recomputing the asset id makes that
     * method throw. Entries that share a display name, like the three Xavi records, pass the same
     * third argument but differ in their id string and most stat values.
     */
    private static final Player xaviId2 = new Player("Xavi","id-2",2,89,"CM","synotor_legend",112658,2118,45,"synotor_sbc_face_xavi_1",-1,241,true,75,79,93,90,71,60,82,90,67,486539);
    private static final Player xaviId3 = new Player("Xavi","id-3",2,92,"CM","synotor_legend",112658,2118,45,"synotor_sbc_face_xavi_2",-1,241,true,64,81,96,91,76,65,83,92,72,541328);
    private static final Player xaviId4 = new Player("Xavi","id-4",2,95,"CM","synotor_legend",112658,2118,45,"synotor_sbc_face_xavi_3",-1,241,false,76,83,99,92,77,67,85,94,74,582235);
    private static final Player oscarPerez = new Player("Óscar Pérez","id-5",3,92,"GK","sbc_premium",1878,341,83,"synotor_sbc_face_oscar_perez",-1,-1,false,91,85,83,93,76,92,49,41,92,176364);
    private static final Player alex = new Player("Alex","id-6",4,92,"CAM","sbc_premium",326,68,54,"synotor_sbc_face_alex_souza",-1,-1,false,77,90,91,93,62,75,89,90,62,488156);
    private static final Player luisao = new Player("Luisão","id-7",5,92,"CB","sbc_premium",234,308,54,"synotor_sbc_face_luisao",-1,-1,false,59,69,77,74,93,90,72,72,91,463280);
    private static final Player deJong = new Player("De Jong","id-8",228702,95,"CM","all_star",1010101,1010101,34,"synotor_sbc_face_de_jong",-1,-1,false,89,86,94,96,82,83,87,93,82,654437);
    private static final Player fischer = new Player("Fischer","id-9",7,93,"ST","sbc_premium",34,19,21,"synotor_sbc_face_fischer",-1,-1,false,85,95,80,91,45,84,92,84,51,385479);
    private static final Player keane = new Player("Keane","id-10",207599,90,"CB","synotor_sbc",7,13,14,"synotor_sbc_face_keane",-1,-1,false,71,55,70,75,92,90,59,68,90,352980);
    private static final Player oxladeChamberlain = new Player("Oxlade-Chamberlain","id-11",198784,90,"LM","synotor_sbc",9,13,14,"synotor_sbc_face_oxlade_chamberlain",-1,-1,false,93,87,88,92,71,82,89,88,70,540140);
    private static final Player elkeson = new Player("Elkeson","id-12",192598,91,"CF","sbc_premium",111839,2012,155,"synotor_sbc_face_elkeson",-1,-1,false,89,91,86,90,56,83,91,87,59,458822);
    private static final Player papin = new Player("Papin","id-13",8,93,"ST","sbc_premium",219,16,18,"synotor_sbc_face_papin",-1,-1,false,94,94,79,93,47,79,92,85,50,382351);
    private static final Player beckerman = new Player("Beckerman","id-14",36111,91,"CDM","sbc_premium",111065,39,95,"synotor_sbc_face_beckerman",-1,-1,false,65,83,84,85,90,90,80,84,90,596519);
    private static final Player toureId15 = new Player("Touré","id-15",9,90,"CDM","synotor_legend",112658,2118,108,"synotor_sbc_face_toure_1",-1,241,true,80,88,87,85,88,91,87,85,89,650055);
    private static final Player toureId16 = new Player("Touré","id-16",9,89,"CM","synotor_legend",112658,2118,108,"synotor_sbc_face_toure_2",-1,10,true,76,87,89,86,85,89,87,87,86,643013);
    private static final Player toureId17 = new Player("Touré","id-17",9,93,"CDM","synotor_legend",112658,2118,108,"synotor_sbc_face_toure_3",-1,10,false,83,93,90,87,89,93,90,88,91,712071);
    private static final Player alQahtani = new Player("Al Qahtani","id-18",10,91,"RF","sbc_premium",605,350,183,"synotor_sbc_face_alqahtani",-1,-1,false,86,90,84,86,37,85,90,85,41,305369);
    private static final Player facchetti = new Player("Facchetti","id-19",11,93,"LB","sbc_premium",44,31,27,"synotor_sbc_face_facchetti",-1,-1,false,89,85,87,84,89,90,86,86,90,656991);
    private static final Player neymar = new Player("Neymar Jr","id-20",190871,97,"LW","all_star",1010101,1010101,54,"synotor_sbc_face_neymar",-1,-1,false,97,94,95,99,41,82,94,94,48,414719);
    private static final Player zinchenko = new Player("Zinchenko","id-21",227813,88,"LB","synotor_sbc",10,13,49,"synotor_sbc_face_zinchenko",-1,-1,false,78,73,89,87,87,78,80,86,86,583936);
    private static final Player gudmundsson = new Player("Gudmundsson","id-22",191076,88,"RW","synotor_sbc",1796,13,24,"synotor_sbc_face_gudmundsson",-1,-1,false,86,84,86,87,66,79,84,88,67,487520);
    private static final Player puskasId23 = new Player("Puskás","id-23",12,92,"ST","synotor_legend",112658,2118,23,"synotor_sbc_face_puskas_1",-1,243,true,91,94,78,89,42,81,92,82,49,361192);
    private static final Player puskasId24 = new Player("Puskás","id-24",12,90,"ST","synotor_legend",112658,2118,23,"synotor_sbc_face_puskas_2",-1,243,true,84,93,81,88,45,82,90,82,51,368280);
    private static final Player puskasId25 = new Player("Puskás","id-25",12,97,"ST","synotor_legend",112658,2118,23,"synotor_sbc_face_puskas_3",-1,243,false,93,99,82,92,45,86,96,86,52,419903);
    private static final Player philNeville = new Player("P. Neville","id-26",13,93,"RB","sbc_premium",11,13,14,"synotor_sbc_face_philneville",-1,-1,false,84,81,92,84,94,89,83,87,92,655683);
    private static final Player nugent = new Player("Nugent","id-27",139296,92,"CF","sbc_premium",1801,14,14,"synotor_sbc_face_nugent",-1,-1,false,87,93,82,92,50,88,91,86,53,406314);

    /**
     * Returns the static field directly, so every call yields the same reference created at class
     * initialization. The Companion getter of the same name delegates here, so both paths share
     * one object.
     */
    public static final Player getArp() {
        return arp;
    }

    public static final Player getCamavinga() {
        return camavinga;
    }

    public static final Player getSalah() {
        return salah;
    }

    public static final Player getBlind() {
        return blind;
    }

    public static final Player getAlves() {
        return alves;
    }

    public static final Player getVarane() {
        return varane;
    }

    public static final Player getEmerson() {
        return emerson;
    }

    public static final Player getSemedo() {
        return semedo;
    }

    public static final Player getCorrea() {
        return correa;
    }

    /**
     * The three Torres getters return separate records under one display name. The numeric suffix
     * in each getter name matches the id string passed to that record's constructor, for example
     * "id-34".
     */
    public static final Player getTorresId34() {
        return torresId34;
    }

    public static final Player getTorresId35() {
        return torresId35;
    }

    public static final Player getTorresId36() {
        return torresId36;
    }

    public static final Player getMaldini() {
        return maldini;
    }

    public static final Player getSaliba() {
        return saliba;
    }

    public static final Player getReinier() {
        return reinier;
    }

    /**
     * The same naming pattern as the Torres getters: each suffix matches the record's id string,
     * so getXaviId3 returns the record built with "id-3".
     */
    public static final Player getXaviId2() {
        return xaviId2;
    }

    public static final Player getXaviId3() {
        return xaviId3;
    }

    public static final Player getXaviId4() {
        return xaviId4;
    }

    public static final Player getOscarPerez() {
        return oscarPerez;
    }

    public static final Player getAlex() {
        return alex;
    }

    public static final Player getLuisao() {
        return luisao;
    }

    public static final Player getDeJong() {
        return deJong;
    }

    public static final Player getFischer() {
        return fischer;
    }

    public static final Player getKeane() {
        return keane;
    }

    public static final Player getOxladeChamberlain() {
        return oxladeChamberlain;
    }

    public static final Player getElkeson() {
        return elkeson;
    }

    public static final Player getPapin() {
        return papin;
    }

    public static final Player getBeckerman() {
        return beckerman;
    }

    public static final Player getToureId15() {
        return toureId15;
    }

    public static final Player getToureId16() {
        return toureId16;
    }

    public static final Player getToureId17() {
        return toureId17;
    }

    public static final Player getAlQahtani() {
        return alQahtani;
    }

    public static final Player getFacchetti() {
        return facchetti;
    }

    public static final Player getNeymar() {
        return neymar;
    }

    public static final Player getZinchenko() {
        return zinchenko;
    }

    public static final Player getGudmundsson() {
        return gudmundsson;
    }

    public static final Player getPuskasId23() {
        return puskasId23;
    }

    public static final Player getPuskasId24() {
        return puskasId24;
    }

    public static final Player getPuskasId25() {
        return puskasId25;
    }

    public static final Player getPhilNeville() {
        return philNeville;
    }

    public static final Player getNugent() {
        return nugent;
    }

    /**
     * These fields are declared after the getters that return them. That causes no trouble because
     * a getter reads its field only when called, and nothing in this class's static initialization
     * calls a getter before these assignments have run.
     */
    private static final Player arp = new Player("Arp","id-a2",239981,66,"ST","ltm",21,19,21,"",-1,-1,false,68,63,48,69,21,54,64,56,25,85244);
    private static final Player camavinga = new Player("Camavinga","id-a1",248243,69,"CM","ltm",74,16,18,"",-1,-1,false,70,56,66,72,66,60,60,68,67,268599);
    private static final Player salah = new Player("Salah","id-28",209331,98,"RW","toty",9,13,111,"synotor_sbc_face_salah",-1,-1,false,99,96,95,98,55,87,95,94,59,517266);
    private static final Player blind = new Player("Blind","id-29",14,92,"CB","sbc_premium",245,10,34,"synotor_sbc_face_dannyblind",-1,-1,false,73,75,79,78,92,89,74,78,92,522560);
    private static final Player alves = new Player("Alves","id-30",15,94,"RB","sbc_premium",241,53,54,"synotor_sbc_face_danialves",-1,-1,false,94,82,91,90,90,80,88,91,91,719892);
    private static final Player varane = new Player("Varane","id-31",201535,97,"CB","all_star",1010101,1010101,18,"synotor_sbc_face_varane",-1,-1,false,90,68,88,89,97,93,79,88,96,657983);
    private static final Player emerson = new Player("Emerson","id-a3",247204,71,"RB","ltm",449,53,54,"",-1,-1,false,82,56,61,67,67,73,58,65,70,258859);
    private static final Player semedo = new Player("Semedo","id-32",227928,92,"RB","synotor_sbc",241,53,38,"synotor_sbc_face_semedo",-1,-1,false,98,69,83,92,90,86,76,87,91,593228);
    private static final Player correa = new Player("Correa","id-33",214997,92,"CF","synotor_sbc",240,53,52,"synotor_sbc_face_correa",-1,-1,false,93,91,88,97,63,78,90,91,65,523886);
    private static final Player torresId34 = new Player("Torres","id-34",16,89,"ST","synotor_legend",112658,2118,45,"synotor_sbc_face_torres_1",-1,5,true,86,90,84,89,43,87,89,84,44,321023);
    private static final Player torresId35 = new Player("Torres","id-35",16,91,"ST","synotor_legend",112658,2118,45,"synotor_sbc_face_torres_2",-1,240,true,93,92,79,91,40,84,91,85,39,293384);
    private static final Player torresId36 = new Player("Torres","id-36",16,94,"ST","synotor_legend",112658,2118,45,"synotor_sbc_face_torres_3",-1,9,false,94,95,83,93,41,88,95,86,42,334304);
    private static final Player maldini = new Player("Maldini","id-a4",17,66,"CAM","ltm",47,31,27,"",-1,-1,false,76,58,65,67,43,60,61,66,45,176814);
    private static final Player saliba = new Player("Saliba","id-a5",243715,71,"CB","ltm",1819,16,18,"",-1,-1,false,63,29,57,56,71,72,55,60,71,229259);
    private static final Player reinier = new Player("Reinier","id-a6",18,71,"CAM","ltm",243,53,54,"",-1,-1,false,83,68,64,75,43,65,66,70,45,202859);


    /**
     * Mirrors each outer static getter as an instance method and owns the registration and
     * validation step. It is reached through the one shared instance held in
     * PlayerCatalog.Companion.
     */
    public final static class Companion {
        /**
         * Delegates to the outer static getter rather than holding its own copy, so a record read
         * here is the identical object read through PlayerCatalog.getOscarPerez().
         */
        public final Player getOscarPerez(){
            return PlayerCatalog.getOscarPerez();
        }

        public final Player getAlex(){
            return PlayerCatalog.getAlex();
        }

        public final Player getLuisao(){
            return PlayerCatalog.getLuisao();
        }

        public final Player getDeJong(){
            return PlayerCatalog.getDeJong();
        }

        public final Player getFischer(){
            return PlayerCatalog.getFischer();
        }

        public final Player getKeane(){
            return PlayerCatalog.getKeane();
        }

        public final Player getOxladeChamberlain(){
            return PlayerCatalog.getOxladeChamberlain();
        }

        public final Player getElkeson(){
            return PlayerCatalog.getElkeson();
        }

        public final Player getPapin(){
            return PlayerCatalog.getPapin();
        }

        public final Player getBeckerman(){
            return PlayerCatalog.getBeckerman();
        }

        public final Player getToureId15(){
            return PlayerCatalog.getToureId15();
        }

        public final Player getToureId16(){
            return PlayerCatalog.getToureId16();
        }

        public final Player getToureId17(){
            return PlayerCatalog.getToureId17();
        }

        public final Player getAlQahtani(){
            return PlayerCatalog.getAlQahtani();
        }

        public final Player getFacchetti(){
            return PlayerCatalog.getFacchetti();
        }

        public final Player getNeymar(){
            return PlayerCatalog.getNeymar();
        }

        public final Player getZinchenko(){
            return PlayerCatalog.getZinchenko();
        }

        public final Player getGudmundsson(){
            return PlayerCatalog.getGudmundsson();
        }

        public final Player getPuskasId23(){
            return PlayerCatalog.getPuskasId23();
        }

        public final Player getPuskasId24(){
            return PlayerCatalog.getPuskasId24();
        }

        public final Player getPuskasId25(){
            return PlayerCatalog.getPuskasId25();
        }

        public final Player getPhilNeville(){
            return PlayerCatalog.getPhilNeville();
        }

        public final Player getNugent(){
            return PlayerCatalog.getNugent();
        }

        public final Player getArp(){
            return PlayerCatalog.getArp();
        }

        public final Player getCamavinga(){
            return PlayerCatalog.getCamavinga();
        }

        public final Player getSalah(){
            return PlayerCatalog.getSalah();
        }

        public final Player getBlind(){
            return PlayerCatalog.getBlind();
        }

        public final Player getAlves(){
            return PlayerCatalog.getAlves();
        }

        public final Player getVarane(){
            return PlayerCatalog.getVarane();
        }

        public final Player getEmerson(){
            return PlayerCatalog.getEmerson();
        }

        public final Player getSemedo(){
            return PlayerCatalog.getSemedo();
        }

        public final Player getCorrea(){
            return PlayerCatalog.getCorrea();
        }

        public final Player getTorresId34(){
            return PlayerCatalog.getTorresId34();
        }

        public final Player getTorresId35(){
            return PlayerCatalog.getTorresId35();
        }

        public final Player getTorresId36(){
            return PlayerCatalog.getTorresId36();
        }

        public final Player getMaldini(){
            return PlayerCatalog.getMaldini();
        }

        public final Player getSaliba(){
            return PlayerCatalog.getSaliba();
        }

        public final Player getReinier(){
            return PlayerCatalog.getReinier();
        }

        public final Player getXaviId2(){
            return PlayerCatalog.getXaviId2();
        }

        public final Player getXaviId3(){
            return PlayerCatalog.getXaviId3();
        }

        public final Player getXaviId4(){
            return PlayerCatalog.getXaviId4();
        }

        /**
         * Appends all 41 constants to the shared cache list, then validates the asset id of every
         * element in that list. The adds happen first, so the records stay in the list even when
         * the check then throws. Calling the method twice adds each record again unless the list
         * itself drops duplicates, and the second pass re-checks everything already present.
         */
        public final void addPlayers(){
            Iterable<Player> iterable;

            // The order of these calls, not the declaration order above, decides where each record
            // lands in the cache. For example, Touré id-16 is added before id-15, Puskás id-24
            // before id-23, and Nugent before P. Neville.
            PlayerCache.Companion.getPlayers().add(getOscarPerez());
            PlayerCache.Companion.getPlayers().add(getAlex());
            PlayerCache.Companion.getPlayers().add(getLuisao());
            PlayerCache.Companion.getPlayers().add(getXaviId2());
            PlayerCache.Companion.getPlayers().add(getXaviId3());
            PlayerCache.Companion.getPlayers().add(getXaviId4());
            PlayerCache.Companion.getPlayers().add(getDeJong());
            PlayerCache.Companion.getPlayers().add(getFischer());
            PlayerCache.Companion.getPlayers().add(getKeane());
            PlayerCache.Companion.getPlayers().add(getOxladeChamberlain());
            PlayerCache.Companion.getPlayers().add(getElkeson());
            PlayerCache.Companion.getPlayers().add(getPapin());
            PlayerCache.Companion.getPlayers().add(getBeckerman());
            PlayerCache.Companion.getPlayers().add(getToureId16());
            PlayerCache.Companion.getPlayers().add(getToureId15());
            PlayerCache.Companion.getPlayers().add(getToureId17());
            PlayerCache.Companion.getPlayers().add(getAlQahtani());
            PlayerCache.Companion.getPlayers().add(getFacchetti());
            PlayerCache.Companion.getPlayers().add(getNeymar());
            PlayerCache.Companion.getPlayers().add(getZinchenko());
            PlayerCache.Companion.getPlayers().add(getGudmundsson());
            PlayerCache.Companion.getPlayers().add(getNugent());
            PlayerCache.Companion.getPlayers().add(getPhilNeville());
            PlayerCache.Companion.getPlayers().add(getPuskasId24());
            PlayerCache.Companion.getPlayers().add(getPuskasId23());
            PlayerCache.Companion.getPlayers().add(getPuskasId25());

            // The second group adds the fifteen constants declared after the getters, in the order
            // these calls are written.
            PlayerCache.Companion.getPlayers().add(getArp());
            PlayerCache.Companion.getPlayers().add(getCamavinga());
            PlayerCache.Companion.getPlayers().add(getBlind());
            PlayerCache.Companion.getPlayers().add(getSalah());
            PlayerCache.Companion.getPlayers().add(getAlves());
            PlayerCache.Companion.getPlayers().add(getVarane());
            PlayerCache.Companion.getPlayers().add(getEmerson());
            PlayerCache.Companion.getPlayers().add(getSemedo());
            PlayerCache.Companion.getPlayers().add(getCorrea());
            PlayerCache.Companion.getPlayers().add(getTorresId34());
            PlayerCache.Companion.getPlayers().add(getTorresId35());
            PlayerCache.Companion.getPlayers().add(getTorresId36());
            PlayerCache.Companion.getPlayers().add(getMaldini());
            PlayerCache.Companion.getPlayers().add(getSaliba());
            PlayerCache.Companion.getPlayers().add(getReinier());

            // The list is read back only after every add, so the check covers the new records plus
            // whatever the cache already held.
            iterable = PlayerCache.Companion.getPlayers();

            // b tracks whether any element has failed. It only moves from false to true, so a
            // single bad record is enough to make the method throw once scanning ends.
            boolean b = false;

            // Every asset id must equal defense * control * attack - rating^2
            if (!((Collection) iterable).isEmpty()) {

                // This is reached only for a non-empty list. An empty list skips validation
                // entirely, and the method returns without error.
                Iterator iterator = iterable.iterator();

                // The outer loop runs once per failing record. The inner do-while consumes
                // matching records silently and leaves only on a mismatch, which sets the flag and
                // resumes scanning from the next element.
                while(true) {
                    Player player;
                    int wrongAssetId;
                    do {

                        // Running out of elements is the only way out of the loops. After the
                        // whole list has been scanned, the method throws if any record failed and
                        // otherwise returns. The exception message names no record, so finding the
                        // bad one means recomputing each entry's value.
                        if (!iterator.hasNext()) {
                            if(b){
                                throw new RuntimeException("SOME PLAYERS HAVE WRONG ASSET ID!");
                            }
                            else{
                                return;
                            }
                        }

                        // The cast assumes every list element is a Player. Any other kind of
                        // element raises ClassCastException here and stops the scan.
                        Object element = iterator.next();
                        Player it = (Player)element;
                        // Yields 1 on a mismatch and 0 on a match. Subtraction binds tighter than
                        // !=, so the whole difference is compared. Worked example: defense 90,
                        // control 80, attack 70 and rating 90 give 90*80*70 - 90*90 = 504000 -
                        // 8100 = 495900, so the asset id must be exactly 495900. The arithmetic is
                        // int; a product of three stats stays in range as long as each is below
                        // 1291.
                        wrongAssetId = it.getVsDefense() * it.getVsControl() * it.getVsAttack() - it.getRating() * it.getRating() != it.getAssetId() ? 1 : 0;
                    } while(wrongAssetId == 0);

                    // Marks the failure and loops back to keep scanning instead of stopping at the
                    // first bad record. This is why a single run reports nothing more specific
                    // than that at least one record failed.
                    b = true;
                }
            }
        }
        /**
         * Private no-argument constructor with no work to do; the public overload below delegates
         * here.
         */
        private Companion() {
        }

        /**
         * Ignores its argument and delegates to the private constructor, which is why the outer
         * class can pass null when creating its Companion instance.
         */
        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }

    /**
     * An instance holds no fields of its own; the records and the registration step are reached
     * statically or through Companion.
     */
    public PlayerCatalog() {
    }
}
