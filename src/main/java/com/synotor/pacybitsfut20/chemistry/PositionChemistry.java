/*
 * Scores how well a player's natural position fits the formation slot a card occupies, then colors
 * the card's position label from that score. Scores come from a table whose rows are keyed by slot
 * position and whose columns follow one 17-position order, shared by PositionIndex and
 * positionOrder. A score of 3 is the natural fit, 1 or 2 a partial fit and 0 none.
 * applyPositionChemistry stores the score on the card, while colorPositions only recolors.
 * setFormationPositions assigns the slot positions that both of them read.
 */
package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class PositionChemistry {






    /**
     * Rows are keyed by slot position and columns are found through positionIndex, so the two maps
     * must keep the same order and every row must hold 17 entries.
     */
    private Map<String, List<Integer>> chemistryTable = new PositionChemistry.ChemistryTable();
    private Map<String, Integer> positionIndex = new PositionChemistry.PositionIndex();
    
    /**
     * Covers only eight abbreviations; looking up any other, such as GK or ST, gives null.
     */
    private final Map<String, String> positionFullNames =
        MapsKt.mapOf(TuplesKt.to("RB", "Right Back"),
            TuplesKt.to("LB", "Left Back"),
            TuplesKt.to("CAM", "Central Attacking Midfielder"),
            TuplesKt.to("RM", "Right Midfielder"),
            TuplesKt.to("LM", "Left Midfielder"),
            TuplesKt.to("RW", "Right Winger"),
            TuplesKt.to("LW", "Left Winger"),
            TuplesKt.to("CF", "Central Forward"));

    /**
     * Same order as PositionIndex: positionOrder.get(positionIndex.get(p)) gives p back for each
     * of the 17 positions, so a table row can be read by position name.
     */
    private static List<String> positionOrder = Arrays.asList(new String[]{"GK",
                                                                   "RB", "CB", "LB", "RWB", "LWB", "CDM", "CM", "CAM", "RM", "LM", "RW", "LW", "CF", "RF", "LF", "ST"});

    /**
     * Stores the chemistry on the card and colors its label. A player with baseId -1 gets a red
     * label and no stored value. Otherwise the column is the player's own position and the row is
     * the card's slot, and an unknown position or slot falls back to 2. Example: a CB player in an
     * RB slot reads row RB, column 2, which gives 1 and orange. An ST in an ST slot gives 3 and
     * green.
     */
    public final void applyPositionChemistry(CardWithPosition card) {
        int chem = 2;
        if (card.getCard().getPlayer().getBaseId() != -1) {
            Integer index = this.positionIndex.get(card.getCard().getPlayer().getPosition());
            if (index != null) {
               int i = index.intValue();
               List<Integer> chemistryRow = this.chemistryTable.get(card.getCard().getPositionId());
               Integer tableChem = chemistryRow != null ? chemistryRow.get(i) : null;
               chem = tableChem != null ? tableChem.intValue() : 2;
            }

            card.getCard().setPositionChem(chem);
            // 0 is red, 1 and 2 are orange and anything higher is green, the same bands
            // colorPositions uses.
            if (chem == 0) {
                card.getPos().getPosition().setTextColor(MainActivity.Companion.getMainActivity().getResources().getColor(R.color.link_red));
                card.getPos().setPositionColor(R.color.link_red);
            } else {
                if (chem == 1 || chem == 2) {
                    card.getPos().getPosition().setTextColor(MainActivity.Companion.getMainActivity().getResources().getColor(R.color.link_orange));
                    card.getPos().setPositionColor(R.color.link_orange);
                } else {
                    card.getPos().getPosition().setTextColor(MainActivity.Companion.getMainActivity().getResources().getColor(R.color.link_green));
                    card.getPos().setPositionColor(R.color.link_green);
                }
            }
        } else {
            card.getPos().getPosition().setTextColor(MainActivity.Companion.getMainActivity().getResources().getColor(R.color.link_red));
            card.getPos().setPositionColor(R.color.link_red);
        }
    }

    /**
     * Copies the formation's positions, in order, onto the cards by index. cards needs at least as
     * many entries as the formation has positions, and any extra cards keep their old position.
     */
    public final void setFormationPositions(String formation, List<CardWithPosition> cards) {
        Iterable positions = (Iterable) MyApplication.Companion.getCoinsHelper().getFormations().get(formation);
        int index = 0;

        for (Object item : positions) {
            String position = (String) item;
            cards.get(index).setPosition(position);
            index = index + 1;
        }

    }

    /**
     * Recolors each card from the table without storing the score. Unlike applyPositionChemistry,
     * the column comes from the text shown in the card's position view, and there is no fallback.
     * The slot row and that text must both be present in the tables. Empty cards are red.
     */
    public final void colorPositions(List<CardWithPosition> cards) {
        for (CardWithPosition cardWithPosition : cards) {
            int color = R.color.link_red;
            if (!cardWithPosition.getCard().isEmpty()) {
                List<Integer> chemistryRow = this.chemistryTable.get(cardWithPosition.getCard().getPositionId());

                int chem = chemistryRow.get(this.positionIndex
                        .get(cardWithPosition.getCard().getPosition().getText().toString())
                        .intValue()).intValue();
                if (chem != 0) {
                    if (chem == 1 || chem == 2) {
                        color = R.color.link_orange;
                    } else {
                        color = R.color.link_green;
                    }
                }
            }
            // The label color is animated through TextAnimations, while setPositionColor gets the
            // resource id itself.
            TextAnimations.applyTextColor(cardWithPosition.getPos().getPosition(), IntUtilsKt.getColor(color));
            cardWithPosition.getPos().setPositionColor(color);
        }
    }








    /**
     * Returns the live map, not a copy, so changes made through it affect later chemistry lookups
     * on this instance.
     */
    public final Map<String, List<Integer>> getChemistryTable() {
        return this.chemistryTable;
    }

    /**
     * Returns the same map as getChemistryTable, not a separate score map.
     */
    public final Map<String, List<Integer>> getPositionScores() {
        return this.chemistryTable;
    }


    public final Map<String, String> getPositionFullNames() {
        return this.positionFullNames;
    }


    /**
     * The only Companion instance, since its constructor is private; callers reach the static
     * positionOrder list through it.
     */
    public static final PositionChemistry.Companion Companion = new PositionChemistry.Companion();

    // Chemistry per slot position; each row is indexed in the order of positionOrder.
    public static final class ChemistryTable extends HashMap<String, List<Integer>> {

        /**
         * Every diagonal entry is 3, so each position is a full fit in its own slot.
         */
        ChemistryTable() {
            put("GK", Arrays.asList(3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
            put("RB", Arrays.asList(0, 3, 1, 1, 2, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0));
            put("CB", Arrays.asList(0, 1, 3, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
            put("LB", Arrays.asList(0, 1, 1, 3, 0, 2, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0));
            put("RWB", Arrays.asList(0, 2, 0, 0, 3, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0));
            put("LWB", Arrays.asList(0, 0, 0, 2, 1, 3, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0));
            put("CDM", Arrays.asList(0, 0, 1, 0, 0, 0, 3, 2, 1, 0, 0, 0, 0, 0, 0, 0, 0));
            put("CM", Arrays.asList(0, 0, 0, 0, 0, 0, 2, 3, 2, 1, 1, 0, 0, 0, 0, 0, 0));
            put("CAM", Arrays.asList(0, 0, 0, 0, 0, 0, 1, 2, 3, 0, 0, 0, 0, 2, 0, 0, 0));
            put("RM", Arrays.asList(0, 1, 0, 0, 1, 0, 0, 1, 0, 3, 1, 2, 0, 0, 1, 0, 0));
            put("LM", Arrays.asList(0, 0, 0, 1, 0, 1, 0, 1, 0, 1, 3, 0, 2, 0, 0, 1, 0));
            put("RW", Arrays.asList(0, 0, 0, 0, 1, 0, 0, 0, 0, 2, 0, 3, 1, 0, 2, 0, 0));
            put("LW", Arrays.asList(0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 2, 1, 3, 0, 0, 2, 0));
            put("CF", Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 3, 1, 1, 2));
            put("RF", Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 2, 0, 1, 3, 1, 1));
            put("LF", Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 2, 1, 1, 3, 1));
            put("ST", Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 1, 1, 3));
        }

    }

    /**
     * Maps each position abbreviation to its column in every ChemistryTable row.
     */
    public static final class PositionIndex extends HashMap<String, Integer> {
        PositionIndex() {
            put("GK", 0);
            put("RB", 1);
            put("CB", 2);
            put("LB", 3);
            put("RWB", 4);
            put("LWB", 5);
            put("CDM", 6);
            put("CM", 7);
            put("CAM", 8);
            put("RM", 9);
            put("LM", 10);
            put("RW", 11);
            put("LW", 12);
            put("CF", 13);
            put("RF", 14);
            put("LF", 15);
            put("ST", 16);
        }
    }

    public static final class Companion {
        /**
         * Returns the same static list as getChemistryTable below, shared by every caller.
         */
        public final List<String> getPositions() {
            return positionOrder;
        }

        /** The table's position order, as the squad builders read it. */
        public final List<String> getChemistryTable() {
            return positionOrder;
        }

        private Companion() {
        }
    }
}
