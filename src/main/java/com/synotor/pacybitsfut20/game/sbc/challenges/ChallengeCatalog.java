package com.synotor.pacybitsfut20.game.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.sbc.SbcCategory;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import com.synotor.pacybitsfut20.sbc.SbcGroup;

import java.util.ArrayList;
import java.util.List;

// Catalog of SBC groups; the challenge list of each group is built by the other methods of this class.
public final class ChallengeCatalog {
   
   /**
    * Filled only by createGroups, which appends on every call.
    */
   private List<SbcGroup> groups = new ArrayList();
   private List<SbcChallenge> challenges = new ArrayList();
   private List<SbcCondition> requirements = new ArrayList();
   
   // Gives every group that has no priority yet (-1) the given one.
   private final void assignPending(int priority) {
      // Walks every group added so far, not just the latest one. A priority already set is never
      // overwritten, so each call only reaches groups added since the previous call.
      for (SbcGroup group : groups) {
         if (group.getPriority() == -1) group.setPriority(priority);
      }
   }
   
   /**
    * Adds each group and then sets its priority with assignPending, so the order of statements
    * here decides every priority. Priorities rise through the list but skip values, e.g. 0, then
    * 3, then 5. Each call appends to the groups field without clearing it first, so calling this
    * again adds a second copy of every group.
    */
   public final List<SbcGroup> createGroups() {
   
   // xavi
      groups.add(new SbcGroup(
          0,
          "XAVI HERNÁNDEZ",
          "Complete Challenges featuring Xavi, arguably the most successful Spanish player ever, to receive his unique Prime " +
                  "Nimbus Icon card and 888,888 coins",
          "sbc_group_xavi",
          888888,
          new SbcFilter(kotlin.a.h.a("id-4")),
          buildChallenges9(),
          Difficulty.expert,
          SbcCategory.synotorIcon));
   // Xavi is the only pending group at this point, so Xavi alone gets 0.
   assignPending(0);
   
   // frenkie de jong
      groups.add(new SbcGroup(
          1,
          "FRENKIE DE JONG",
          "Complete Challenges featuring De Jong, one of the most talented young midfielders, " +
                  "to receive his unique Nimbus All-Star card and 1,000,000 coins",
          "sbc_group_de_jong",
          1000000,
          new SbcFilter(kotlin.a.h.a("id-8")),
          buildChallenges8(),
          Difficulty.expert,
          SbcCategory.synotorAllStar));
   // De Jong gets 3. Xavi keeps 0 because only groups still at -1 are changed.
   assignPending((int) 3);
   
   // keane
      groups.add(new SbcGroup(
          2,
          "MICHAEL KEANE",
          "Complete Challenges featuring Keane, the winner of 80-Rated Defender competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_keane",
          1000000,
          new SbcFilter(kotlin.a.h.a("id-10")),
          buildChallenges7(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   
   // oxlade
      groups.add(new SbcGroup(
          3,
          "OXLADE-CHAMBERLAIN",
          "Complete Challenges featuring Oxlade-Chamberlain, the winner of 80-Rated Attacker competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_oxlade_chamberlain",
          1000000,
          new SbcFilter(kotlin.a.h.a("id-11")),
          buildChallenges6(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   // Keane and Oxlade-Chamberlain are both still pending here, so both get priority 5. Any group
   // added between two calls shares the next call's value.
   assignPending(5);
   
   // toure
      groups.add(new SbcGroup(
          4,
          "YAYA TOURÉ",
          "Complete Challenges featuring Yaya Touré, one of the most influential players in Man B's history, " +
                  "to receive his unique Prime Nimbus Icon card and 2,000,000 coins",
          "sbc_group_toure",
          2000000,
          new SbcFilter(kotlin.a.h.a("id-17")),
          buildChallenges5(),
          Difficulty.expert,
          SbcCategory.synotorIcon));
   assignPending(7);
   
   // neymar
      groups.add(new SbcGroup(
          5,
          "NEYMAR",
          "Complete Challenges featuring Neymar, one of the most skillful players in history, " +
                  "to receive his unique Nimbus All-Star card and 2,500,000 coins",
          "sbc_group_neymar",
          2500000,
          new SbcFilter(kotlin.a.h.a("id-20")),
          buildChallenges4(),
          Difficulty.expert,
          SbcCategory.synotorAllStar));
   assignPending((int) 8);
   
   // zinchenko
      groups.add(new SbcGroup(
          6,
          "OLEKSANDR ZINCHENKO",
          "Complete Challenges featuring Zinchenko, the winner of 78-Rated Defender competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_zinchenko",
          1000000,
          new SbcFilter(kotlin.a.h.a("id-21")),
          loadChallenges(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   
   // gudmundson
      groups.add(new SbcGroup(
          7,
          "JÓHANN GUDMUNDSSON",
          "Complete Challenges featuring Jóhann Gudmundsson, the winner of 78-Rated Attacker competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_gudmundsson",
          1000000,
          new SbcFilter(kotlin.a.h.a("id-22")),
          buildChallenges3(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   // Zinchenko and Gudmundsson were added with no call between them, so both get priority 9 here.
   assignPending((int) 9);
   
   // puskas
      groups.add(new SbcGroup(
          8,
          "FERENC PUSKÁS",
          "Complete Challenges featuring Ferenc Puskás, one of the most prolific strikers in history, " +
                  "to receive his unique Prime Nimbus Icon card and 2,500,000 coins",
          "sbc_group_puskas",
          2500000,
          new SbcFilter(kotlin.a.h.a("id-25")),
          getChallenges2(),
          Difficulty.expert,
          SbcCategory.synotorIcon));
   // Puskás alone gets 11.
   assignPending(11);
   
   // salah
      groups.add(new SbcGroup(
          10,
          "MOHAMED SALAH",
          "Complete Challenges featuring Mohamed Salah, the winner of Nimbus Community TOTY vote, " +
                  "to receive his unique TOTY card and 2,500,000 coins",
          "sbc_group_salah",
          2500000,
          new SbcFilter(kotlin.a.h.a("id-28")),
          buildChallenges2(),
          Difficulty.expert,
          SbcCategory.other));
   assignPending((int) 12);
   
   // varane
      groups.add(new SbcGroup(
          12,
          "RAPHAËL VARANE",
          "Complete Challenges featuring Raphaël Varane, one of the best central defenders in the world, " +
                  "to receive his unique Nimbus All-Star card and 2,500,000 coins",
          "sbc_group_varane",
          2500000,
          new SbcFilter(kotlin.a.h.a("id-31")),
          getChallenges(),
          Difficulty.expert,
          SbcCategory.synotorAllStar));
   assignPending(13);
   
   // nelson
      groups.add(new SbcGroup(
          14,
          "NÉLSON SEMEDO",
          "Complete Challenges featuring Nélson Semedo, the winner of 82-Rated Defender competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_semedo",
          1000000,
          new SbcFilter(kotlin.a.h.a("id-32")),
          buildSets(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   
   // correa
      groups.add(new SbcGroup(
          15,
          "ÁNGEL CORREA",
          "Complete Challenges featuring Ángel Correa, the winner of 82-Rated Attacker competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_correa",
          1000000,
          new SbcFilter(kotlin.a.h.a("id-33")),
          createChallenges(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   // Semedo and Correa both get priority 15 here. Moving a call up or down changes which groups
   // share a priority.
   assignPending((int) 15);
   
   // torres
      groups.add(new SbcGroup(
          16,
          "FERNANDO TORRES",
          "Complete Challenges featuring Fernando Torres, one of the best Spanish strikers in history, " +
                  "to receive his unique Prime Nimbus Icon card and 2,500,000 coins",
          "sbc_group_torres",
          2500000,
          new SbcFilter(kotlin.a.h.a("id-36")),
          buildChallenges(),
          Difficulty.expert,
          SbcCategory.synotorIcon));
   // The last call of the method, so Torres gets 16. A group added after this call would keep -1
   // unless another call follows it.
   assignPending((int) 16);
   
   return kotlin.a.h.d(groups);
}
}
