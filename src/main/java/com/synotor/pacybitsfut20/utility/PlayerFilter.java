/*
 * Holds player search criteria, used both to filter a list in memory and to turn the set criteria
 * into key/value pairs. filterPlayers keeps a player only if it passes every set criterion, but a
 * set base id decides on its own. Position and color also accept matches through alias and query
 * rules from the application's store helper. Unset criteria are skipped in both filtering and the
 * pairs, and isEmpty reports whether none is set.
 */
package com.synotor.pacybitsfut20.utility;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.realm.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerFilter implements PlayerQuery {
   // -1 and "ANY" mean that the criterion is not set
   private int baseId;
   private int rating;
   private int clubId;
   private int leagueId;
   private int nationId;
   private String position;
   private String color;

   /**
    * Returns a new list in input order. Empty input gives an empty list, and duplicate players
    * stay duplicated. exactRating chooses between an exact rating match and a minimum rating.
    */
   public final List<Player> filterPlayers(List<? extends Player> input, boolean exactRating) {
      List<Player> result = new ArrayList<>();

      for(Player player : input) {
         // A base id overrides every other criterion
         if(this.baseId != -1) {
            if(this.baseId == player.getBaseId()) {
               result.add(player);
            }

            continue;
         }

         // A position passes if it equals the filter's position or is in the alias set stored
         // under the filter's position. If no alias set exists for it, the player is rejected.
         if(!Intrinsics.areEqual(this.position, "ANY") && !Intrinsics.areEqual(this.position, player.getPosition())) {
            Set<String> positions = (Set<String>)MyApplication.Companion.getStoreHelper().getPositionAliases().get(this.position);
            if(positions == null || !positions.contains(player.getPosition())) {
               continue;
            }
         }

         if(this.nationId != -1 && this.nationId != player.getNationId()) {
            continue;
         }

         if(this.leagueId != -1 && this.leagueId != player.getLeagueId()) {
            continue;
         }

         if(this.clubId != -1 && this.clubId != player.getClubId()) {
            continue;
         }

         // The color passes on an exact match or when the store helper's matchesColorQuery accepts
         // the player.
         if(!Intrinsics.areEqual(this.color, "ANY") && !Intrinsics.areEqual(this.color, player.getColor())
               && !MyApplication.Companion.getStoreHelper().matchesColorQuery(this.color, player)) {
            continue;
         }

         // Example with rating 85: exactRating keeps only players rated 85. Otherwise 85 and above
         // pass, so a player rated 84 is dropped.
         if(this.rating != -1 && (exactRating ? this.rating != player.getRating() : player.getRating() < this.rating)) {
            continue;
         }

         result.add(player);
      }

      return result;
   }

   public final boolean isEmpty() {
      // True only when all seven criteria are unset, as they are after the no-argument
      // constructor.
      return this.baseId == -1 && this.rating == -1 && this.clubId == -1 && this.leagueId == -1 && this.nationId == -1 && Intrinsics.areEqual(this.position, "ANY") && Intrinsics.areEqual(this.color, "ANY");
   }

   /** The set filters as (key, value) pairs, under the name the trading menu reads them by. */
   public final List<Pair<String, String>> asPairs() {
      return getQueryParams();
   }

   /**
    * Keys come in a fixed order: baseId, nationId, leagueId, clubId, color, position, rating.
    * Unlike filterPlayers, a set base id does not suppress the other keys. Example: position "ST"
    * with rating 85 gives [(position, ST), (rating, 85)].
    */
   public final List<Pair<String, String>> getQueryParams() {
      List<Pair<String, String>> params = new ArrayList<>();
      int value = this.baseId;
      if(this.baseId != -1) {
         params.add(new Pair<>("baseId", String.valueOf(value)));
      }

      value = this.nationId;
      if(this.nationId != -1) {
         params.add(new Pair<>("nationId", String.valueOf(value)));
      }

      value = this.leagueId;
      if(this.leagueId != -1) {
         params.add(new Pair<>("leagueId", String.valueOf(value)));
      }

      value = this.clubId;
      if(this.clubId != -1) {
         params.add(new Pair<>("clubId", String.valueOf(value)));
      }

      if(!Intrinsics.areEqual(this.color, "ANY")) {
         params.add(new Pair<>("color", this.color));
      }

      if(!Intrinsics.areEqual(this.position, "ANY")) {
         params.add(new Pair<>("position", this.position));
      }

      value = this.rating;
      if(this.rating != -1) {
         params.add(new Pair<>("rating", String.valueOf(value)));
      }

      return params;
   }

   public final void setBaseId(int baseId) {
      this.baseId = baseId;
   }

   public final void setRating(int rating) {
      this.rating = rating;
   }

   public final int getBaseId() {
      return this.baseId;
   }

   public final int getRating() {
      return this.rating;
   }

   public final int getClubId() {
      return this.clubId;
   }

   public final int getLeagueId() {
      return this.leagueId;
   }

   public final int getNationId() {
      return this.nationId;
   }

   public final String getPosition() {
      return this.position;
   }

   public final String getColor() {
      return this.color;
   }

   public final void setClubId(int clubId) {
      this.clubId = clubId;
   }

   public final void setLeagueId(int leagueId) {
      this.leagueId = leagueId;
   }

   public final void setNationId(int nationId) {
      this.nationId = nationId;
   }

   public final void setPosition(String position) {
      this.position = position;
   }

   public final void setColor(String color) {
      this.color = color;
   }

   // The trading wishlist's names: the picked player is its base id, the card type its color.
   public final int getPlayerId() {
      return this.baseId;
   }

   public final void setPlayerId(int playerId) {
      this.baseId = playerId;
   }

   public final String getType() {
      return this.color;
   }

   public final void setType(String type) {
      this.color = type;
   }

   /**
    * Stores the values as given. Pass -1 or "ANY" for any criterion that should not apply.
    */
   public PlayerFilter(int baseId, int rating, int clubId, int leagueId, int nationId, String position, String color) {
      this.baseId = baseId;
      this.rating = rating;
      this.clubId = clubId;
      this.leagueId = leagueId;
      this.nationId = nationId;
      this.position = position;
      this.color = color;
   }

   // Each set bit of mask replaces the matching argument with its default
   public PlayerFilter(int baseId, int rating, int clubId, int leagueId, int nationId, String position, String color, int mask, DefaultConstructorMarker marker) {
      // Example: mask 33 (bits 1 and 32) resets baseId to -1 and position to "ANY" and keeps the
      // other five arguments.
      this((mask & 1) != 0 ? -1 : baseId,
            (mask & 2) != 0 ? -1 : rating,
            (mask & 4) != 0 ? -1 : clubId,
            (mask & 8) != 0 ? -1 : leagueId,
            (mask & 16) != 0 ? -1 : nationId,
            (mask & 32) != 0 ? "ANY" : position,
            (mask & 64) != 0 ? "ANY" : color);
   }

   public PlayerFilter() {
      // Mask 127 sets all seven bits, so the zero and null arguments are ignored and every
      // criterion starts unset.
      this(0, 0, 0, 0, 0, (String)null, (String)null, 127, (DefaultConstructorMarker)null);
   }
}
