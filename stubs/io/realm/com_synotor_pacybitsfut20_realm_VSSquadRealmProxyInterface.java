// Stands in for the accessor interface Realm generates for the VSSquad model (io.realm), which
// realm/VSSquad.java implements.
package io.realm;

public interface com_synotor_pacybitsfut20_realm_VSSquadRealmProxyInterface {
    int realmGet$attack();
    int realmGet$chemistry();
    int realmGet$control();
    double realmGet$dateModified();
    int realmGet$defense();
    int realmGet$duelsWonAttack();
    int realmGet$duelsWonControl();
    int realmGet$duelsWonDefense();
    String realmGet$formation();
    int realmGet$gamesPlayed();
    int realmGet$gamesWon();
    String realmGet$id();
    int realmGet$leagues();
    String realmGet$name();
    int realmGet$nations();
    RealmList realmGet$players();
    int realmGet$rating();
    void realmSet$attack(int attack);
    void realmSet$chemistry(int chemistry);
    void realmSet$control(int control);
    void realmSet$dateModified(double dateModified);
    void realmSet$defense(int defense);
    void realmSet$duelsWonAttack(int duelsWonAttack);
    void realmSet$duelsWonControl(int duelsWonControl);
    void realmSet$duelsWonDefense(int duelsWonDefense);
    void realmSet$formation(String formation);
    void realmSet$gamesPlayed(int gamesPlayed);
    void realmSet$gamesWon(int gamesWon);
    void realmSet$id(String id);
    void realmSet$leagues(int leagues);
    void realmSet$name(String name);
    void realmSet$nations(int nations);
    void realmSet$players(RealmList players);
    void realmSet$rating(int rating);
}
