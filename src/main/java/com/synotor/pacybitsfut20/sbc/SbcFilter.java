/*
 * Describes which cards an SBC filter or reward accepts: a list of player ids, a colour, a rating,
 * and league, club and nation ids, where -1 marks a numeric criterion that is not in use. A filter
 * is built either from explicit values or from a parsed JSON map. The short-form constructors
 * start from all defaults and then overwrite only the fields they take. getLabel turns the first
 * criterion that is set into display text, looking names up in TeamNames and colour names in the
 * app's misc helper.
 */
package com.synotor.pacybitsfut20.sbc;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

// SBC Filter metadata
public final class SbcFilter {
    private List<String> ids;
    private String color;
    private int rating;
    private int leagueId;
    private int clubId;
    private int nationId;
    private boolean packableOnly;

    public SbcFilter() {
        // A mask of 127 sets all seven default bits, so ids becomes a new empty list, color
        // becomes "", the four numbers become -1 and packableOnly becomes false.
        this(null, null, 0, 0, 0, 0, false, 127, null);
    }

    /**
     * Mask bits 1 through 64 each replace the matching argument, in order, with its default; for
     * example, mask 6 keeps ids but stores color "" and rating -1.
     */
    public SbcFilter(List ids, String color, int rating, int leagueId, int clubId, int nationId, boolean packableOnly, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<String>() : ids, (mask & 2) != 0 ? "" : color, (mask & 4) != 0 ? -1 : rating, (mask & 8) != 0 ? -1 : leagueId, (mask & 16) != 0 ? -1 : clubId, (mask & 32) != 0 ? -1 : nationId, (mask & 64) != 0 ? false : packableOnly);
    }

    public SbcFilter(List<String> ids, String color, int rating, int leagueId, int clubId, int nationId, boolean packableOnly) {
        this.ids = ids;
        this.color = color;
        this.rating = rating;
        this.leagueId = leagueId;
        this.clubId = clubId;
        this.nationId = nationId;
        this.packableOnly = packableOnly;
    }

    /**
     * Starts from every default, then replaces only ids, so the numeric criteria stay -1 and
     * isDefault returns true.
     */
    public SbcFilter(List<String> ids) {
        this(null, null, 0, 0, 0, 0, false, 127, null);
        this.ids = ids;
    }

    /**
     * A missing or non-list "ids" gives an empty list, and a missing or non-Boolean "packableOnly"
     * gives false. A missing "color" gives "".
     */
    public SbcFilter(HashMap<String, Object> json) {
        Object it = json.get("ids");
        if (!(it instanceof List)) {
            it = null;
        }
        List list = (List) it;
        this.ids = list != null ? list : CollectionsKt.emptyList();
        this.color = json.get("color") != null ? String.valueOf(json.get("color")) : "";
        // The rating and the three entity ids are converted by toInt rather than cast, so their
        // values depend on that helper.
        this.rating = ObjectConversionsKt.toInt(json.get("rating"));
        this.leagueId = ObjectConversionsKt.toInt(json.get("leagueId"));
        this.clubId = ObjectConversionsKt.toInt(json.get("clubId"));
        this.nationId = ObjectConversionsKt.toInt(json.get("nationId"));
        Object it2 = json.get("packableOnly");
        if (!(it2 instanceof Boolean)) {
            it2 = null;
        }
        Boolean packable = (Boolean) it2;
        this.packableOnly = packable != null ? packable.booleanValue() : false;
    }

    public SbcFilter(String color) {
        this(null, null, 0, 0, 0, 0, false, 127, null);
        this.color = color;
    }

    public SbcFilter(String color, boolean packableOnly) {
        this(null, null, 0, 0, 0, 0, false, 127, null);
        this.color = color;
        this.packableOnly = packableOnly;
    }

    public SbcFilter(String color, int rating, int leagueId, int clubId, int nationId, boolean packableOnly, int mask, DefaultConstructorMarker marker) {
        this(color, rating, leagueId, clubId, nationId, (mask & 32) != 0 ? false : packableOnly);
    }

    public SbcFilter(String color, int rating, int leagueId, int clubId, int nationId) {
        this(color, rating, leagueId, clubId, nationId, false);
    }

    /**
     * Starting from defaults gives ids an empty list before the criteria below are overwritten, so
     * getLabel can call ids.isEmpty() safely.
     */
    public SbcFilter(String color, int rating, int leagueId, int clubId, int nationId, boolean packableOnly) {
        this(null, null, 0, 0, 0, 0, false, 127, null);
        this.color = color;
        this.rating = rating;
        this.leagueId = leagueId;
        this.clubId = clubId;
        this.nationId = nationId;
        this.packableOnly = packableOnly;
    }

    /**
     * Checks only the four numeric criteria. color, ids and packableOnly are ignored, so a filter
     * built with just a colour still counts as default.
     */
    public final boolean isDefault() {
        return (this.rating == -1) && (this.leagueId == -1) && (this.clubId == -1) && (this.nationId == -1);
    }

    /**
     * Tries the criteria in a fixed order and returns the first one that is set: color, club,
     * league, nation, rating, then the colour of the first listed player. A filter with only
     * rating 85 gives "85+"; a filter with nothing set gives "".
     */
    public final String getLabel() {
        if (!"".equals(this.color)) {
            return MyApplication.Companion.getMiscHelper().getColorName(this.color);
        }
        if (this.clubId != -1) {
            // Names are keyed by a prefix plus the id; for example, clubId 12 looks up "club_12".
            // A missing name yields "".
            Object obj = EntityNames.instance.getNames().get("club_" + this.clubId);
            return (String) (obj != null ? obj : "");
        } else if (this.leagueId != -1) {
            Object obj2 = EntityNames.instance.getNames().get("league_" + this.leagueId);
            return (String) (obj2 != null ? obj2 : "");
        } else if (this.nationId != -1) {
            Object obj3 = EntityNames.instance.getNames().get("nation_" + this.nationId);
            return (String) (obj3 != null ? obj3 : "");
        } else if (this.rating != -1) {
            return String.valueOf(this.rating) + "+";
        } else {
            // Only the first id is used; an unknown player, or a player with no colour, gives "".
            if (!this.ids.isEmpty()) {
                Player player = Player.Companion.findById(this.ids.get(0));
                if (player != null) {
                    String playerColor = player.getColor();
                    if (playerColor != null) {
                        return playerColor;
                    }
                }
                return "";
            }
            return "";
        }
    }

    public final List<String> getIds() {
        return this.ids;
    }

    public final String getColor() {
        return this.color;
    }

    public final int getRating() {
        return this.rating;
    }

    public final int getLeagueId() {
        return this.leagueId;
    }

    public final int getClubId() {
        return this.clubId;
    }

    public final int getNationId() {
        return this.nationId;
    }

    public final boolean getPackableOnly() {
        return this.packableOnly;
    }

    /** EntityNames is the team-name table TeamNames. */
    private static final class EntityNames {
        static final TeamNames instance = TeamNames.instance;
    }
}
