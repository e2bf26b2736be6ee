/*
 * Computes squad chemistry for fixed eleven-slot football formations and pushes the results into
 * the app's screens. Two tables keyed by formation name give each slot's neighbour slots and its
 * required position name. Link points between neighbours are averaged and bucketed into a level
 * from 0 to 3, then combined with a position score into a per-player value; these values are
 * summed and capped at 100. refreshChemistry reads values already stored on each card, while
 * refreshChemistryWithFormation and calculateSquadChemistry derive them from Player fields and a
 * named formation. The refresh paths then send the total to a view chosen by the current screen
 * key and filter.
 */
package com.synotor.pacybitsfut20.chemistry;

import android.view.ViewGroup;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.fragments.sbc.SbcFragment;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import static kotlin.TuplesKt.to;

/**
 * Its only fields are the two formation tables, built in instance initializer blocks each time an
 * instance is created; results leave through card setters, slot label text and the activity's
 * fragments.
 */
public final class ChemistryCalculator {
    // For every formation: slot index -> indices of the slots it links to
    private final Map<String, Map<Integer, List<Integer>>> links;
    {
        // Slot indices here match positions in the same formation's positionNames list. In
        // "4-4-2", slot 0 is ST and links to slot 1 (ST), slot 2 (LM) and slot 3 (CM), while slot
        // 10, the GK, links only to slots 7 and 8. getLinkScore throws NullPointerException if a
        // formation name or slot is missing, so a new formation needs entries for slots 0 to 10
        // here and eleven names below. Every slot here has at least two neighbours, which keeps
        // the average in getLinkScore from dividing by zero.
        links = MapsKt.mapOf(
                to("3-1-4-2", MapsKt.mapOf(
                    to(0, Arrays.asList(1,2,3)),
                    to(1, Arrays.asList(0,4,5)),
                    to(2, Arrays.asList(0,3,7)),
                    to(3, Arrays.asList(0,2,6)),
                    to(4, Arrays.asList(1,5,6)),
                    to(5, Arrays.asList(1,4,9)),
                    to(6, Arrays.asList(3,4,7,8,9)),
                    to(7, Arrays.asList(2,6,8,10)),
                    to(8, Arrays.asList(6,7,9,10)),
                    to(9, Arrays.asList(5,6,8,10)),
                    to(10, Arrays.asList(7,8,9))
                )),
                to("3-4-1-2", MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,2,6)),
                        to(2, Arrays.asList(0,1,4,5)),
                        to(3, Arrays.asList(0,4,7)),
                        to(4, Arrays.asList(2,3,5,8)),
                        to(5, Arrays.asList(2,4,6,8)),
                        to(6, Arrays.asList(1,5,9)),
                        to(7, Arrays.asList(3,8,10)),
                        to(8, Arrays.asList(4,5,7,9,10)),
                        to(9, Arrays.asList(6,8,10)),
                        to(10, Arrays.asList(7,8,9))
                )),
                to("3-4-2-1", MapsKt.mapOf(
                        to(0, Arrays.asList(1,2)),
                        to(1, Arrays.asList(0,3,4)),
                        to(2, Arrays.asList(0,5,6)),
                        to(3, Arrays.asList(1,4,7)),
                        to(4, Arrays.asList(1,3,5,8)),
                        to(5, Arrays.asList(2,4,6,8)),
                        to(6, Arrays.asList(2,5,9)),
                        to(7, Arrays.asList(3,8,10)),
                        to(8, Arrays.asList(4,5,7,9,10)),
                        to(9, Arrays.asList(6,8,10)),
                        to(10, Arrays.asList(7,8,9))
                )),
                to("3-4-3", MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,4,5)),
                        to(1, Arrays.asList(0,3)),
                        to(2, Arrays.asList(0,6)),
                        to(3, Arrays.asList(1,4,7)),
                        to(4, Arrays.asList(0,3,5,8)),
                        to(5, Arrays.asList(0,4,6,8)),
                        to(6, Arrays.asList(2,5,9)),
                        to(7, Arrays.asList(3,8,10)),
                        to(8, Arrays.asList(4,5,7,9,10)),
                        to(9, Arrays.asList(6,8,10)),
                        to(10, Arrays.asList(7,8,9))
                )),
                to("3-5-2", MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,2,4)),
                        to(2, Arrays.asList(0,1,5,6)),
                        to(3, Arrays.asList(0,5,7)),
                        to(4, Arrays.asList(1,6,9)),
                        to(5, Arrays.asList(2,3,6,7,8)),
                        to(6, Arrays.asList(2,4,5,8,9)),
                        to(7, Arrays.asList(3,5,8,10)),
                        to(8, Arrays.asList(5,6,7,9,10)),
                        to(9, Arrays.asList(4,6,8,10)),
                        to(10, Arrays.asList(7,8,9))
                )),
                to("4-1-2-1-2",
                        (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,2,4)),
                        to(2, Arrays.asList(0,1,3,4,5)),
                        to(3, Arrays.asList(0,2,5,6)),
                        to(4, Arrays.asList(1,2,5,9)),
                        to(5, Arrays.asList(2,3,4,7,8)),
                        to(6, Arrays.asList(3,7)),
                        to(7, Arrays.asList(5,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(4,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-1-2-1-2 (2)",
                        (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,2,4)),
                        to(2, Arrays.asList(0,1,3,4,5)),
                        to(3, Arrays.asList(0,2,5,6)),
                        to(4, Arrays.asList(1,2,5,9)),
                        to(5, Arrays.asList(2,3,4,7,8)),
                        to(6, Arrays.asList(3,7)),
                        to(7, Arrays.asList(5,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(4,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-1-3-2", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,3,4)),
                        to(2, Arrays.asList(0,3,5,6)),
                        to(3, Arrays.asList(0,1,2,4,5)),
                        to(4, Arrays.asList(1,3,5,9)),
                        to(5, Arrays.asList(2,3,4,7,8)),
                        to(6, Arrays.asList(2,7)),
                        to(7, Arrays.asList(5,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(4,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-1-4-1", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3,4)),
                        to(1, Arrays.asList(0,2,6)),
                        to(2, Arrays.asList(0,1,3,5,7)),
                        to(3, Arrays.asList(0,2,4,5,8)),
                        to(4, Arrays.asList(0,3,9)),
                        to(5, Arrays.asList(2,3,7,8)),
                        to(6, Arrays.asList(1,7)),
                        to(7, Arrays.asList(2,5,6,8,10)),
                        to(8, Arrays.asList(3,5,7,9,10)),
                        to(9, Arrays.asList(4,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-2-2-2", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,4)),
                        to(1, Arrays.asList(0,3,5)),
                        to(2, Arrays.asList(0,4,6)),
                        to(3, Arrays.asList(1,5,9)),
                        to(4, Arrays.asList(0,2,5,7)),
                        to(5, Arrays.asList(1,3,4,8)),
                        to(6, Arrays.asList(2,7)),
                        to(7, Arrays.asList(4,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(3,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-2-4", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,4)),
                        to(1, Arrays.asList(0,3,5)),
                        to(2, Arrays.asList(0,4,6)),
                        to(3, Arrays.asList(1,5,9)),
                        to(4, Arrays.asList(0,2,5,6,7)),
                        to(5, Arrays.asList(1,3,4,8,9)),
                        to(6, Arrays.asList(2,4,7)),
                        to(7, Arrays.asList(4,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(3,5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-2-3-1", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,2,4)),
                        to(2, Arrays.asList(0,1,3,4,5)),
                        to(3, Arrays.asList(0,2,5)),
                        to(4, Arrays.asList(1,2,6,7)),
                        to(5, Arrays.asList(2,3,8,9)),
                        to(6, Arrays.asList(4,7)),
                        to(7, Arrays.asList(4,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-2-3-1 (2)", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,2,3,4,5)),
                        to(2, Arrays.asList(0,1,4,6)),
                        to(3, Arrays.asList(0,1,5,9)),
                        to(4, Arrays.asList(1,2,6,7)),
                        to(5, Arrays.asList(1,3,8,9)),
                        to(6, Arrays.asList(2,4,7)),
                        to(7, Arrays.asList(4,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(3,5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-3-1-2", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,2,5)),
                        to(2, Arrays.asList(0,1,4)),
                        to(3, Arrays.asList(0,4,6,7)),
                        to(4, Arrays.asList(2,3,5,7,8)),
                        to(5, Arrays.asList(1,4,8,9)),
                        to(6, Arrays.asList(3,7)),
                        to(7, Arrays.asList(3,4,6,8,10)),
                        to(8, Arrays.asList(4,5,7,9,10)),
                        to(9, Arrays.asList(5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-3-2-1", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2)),
                        to(1, Arrays.asList(0,3,4)),
                        to(2, Arrays.asList(0,4,5)),
                        to(3, Arrays.asList(1,4,6,7)),
                        to(4, Arrays.asList(1,2,3,5)),
                        to(5, Arrays.asList(2,4,8,9)),
                        to(6, Arrays.asList(3,7)),
                        to(7, Arrays.asList(3,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-3-3", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,4)),
                        to(1, Arrays.asList(0,3)),
                        to(2, Arrays.asList(0,5)),
                        to(3, Arrays.asList(1,4,6)),
                        to(4, Arrays.asList(0,3,5,7,8)),
                        to(5, Arrays.asList(2,4,9)),
                        to(6, Arrays.asList(3,7)),
                        to(7, Arrays.asList(4,6,8,10)),
                        to(8, Arrays.asList(4,7,9,10)),
                        to(9, Arrays.asList(5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-3-3 (2)", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3,4)),
                        to(1, Arrays.asList(0,3)),
                        to(2, Arrays.asList(0,4)),
                        to(3, Arrays.asList(0,1,4,5,6)),
                        to(4, Arrays.asList(0,2,3,5,9)),
                        to(5, Arrays.asList(3,4,7,8)),
                        to(6, Arrays.asList(3,7)),
                        to(7, Arrays.asList(5,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(4,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-3-3 (3)", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,4)),
                        to(2, Arrays.asList(0,5)),
                        to(3, Arrays.asList(0,4,5)),
                        to(4, Arrays.asList(1,3,6,7)),
                        to(5, Arrays.asList(2,3,8,9)),
                        to(6, Arrays.asList(4,7)),
                        to(7, Arrays.asList(4,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-3-3 (4)", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,4,6)),
                        to(2, Arrays.asList(0,5,9)),
                        to(3, Arrays.asList(0,4,5)),
                        to(4, Arrays.asList(1,3,6,7)),
                        to(5, Arrays.asList(2,3,8,9)),
                        to(6, Arrays.asList(1,4,7)),
                        to(7, Arrays.asList(4,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(2,5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-3-3 (5)", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(2,3,6)),
                        to(1, Arrays.asList(2,4,9)),
                        to(2, Arrays.asList(0,1,3,4)),
                        to(3, Arrays.asList(0,2,5,6)),
                        to(4, Arrays.asList(1,2,5,9)),
                        to(5, Arrays.asList(3,4,7,8)),
                        to(6, Arrays.asList(0,3,7)),
                        to(7, Arrays.asList(5,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(1,4,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-4-1-1", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,5)),
                        to(1, Arrays.asList(0,3,4)),
                        to(2, Arrays.asList(0,3,6)),
                        to(3, Arrays.asList(1,2,4,7)),
                        to(4, Arrays.asList(1,3,5,8)),
                        to(5, Arrays.asList(0,4,9)),
                        to(6, Arrays.asList(2,7)),
                        to(7, Arrays.asList(3,6,8,10)),
                        to(8, Arrays.asList(4,7,9,10)),
                        to(9, Arrays.asList(5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-4-1-1 (2)", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,5)),
                        to(1, Arrays.asList(0,3,4)),
                        to(2, Arrays.asList(0,3,6)),
                        to(3, Arrays.asList(1,2,4,7)),
                        to(4, Arrays.asList(1,3,5,8)),
                        to(5, Arrays.asList(0,4,9)),
                        to(6, Arrays.asList(2,7)),
                        to(7, Arrays.asList(3,6,8,10)),
                        to(8, Arrays.asList(4,7,9,10)),
                        to(9, Arrays.asList(5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-4-2", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,4,5)),
                        to(2, Arrays.asList(0,3,6)),
                        to(3, Arrays.asList(0,2,4,7)),
                        to(4, Arrays.asList(1,3,5,8)),
                        to(5, Arrays.asList(1,4,9)),
                        to(6, Arrays.asList(2,7)),
                        to(7, Arrays.asList(3,6,8,10)),
                        to(8, Arrays.asList(4,7,9,10)),
                        to(9, Arrays.asList(5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-4-2 (2)", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,4)),
                        to(1, Arrays.asList(0,3,5)),
                        to(2, Arrays.asList(0,4,6)),
                        to(3, Arrays.asList(1,5,9)),
                        to(4, Arrays.asList(0,2,5,7)),
                        to(5, Arrays.asList(1,3,4,8)),
                        to(6, Arrays.asList(2,7)),
                        to(7, Arrays.asList(4,6,8,10)),
                        to(8, Arrays.asList(5,7,9,10)),
                        to(9, Arrays.asList(3,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-5-1", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2)),
                        to(1, Arrays.asList(0,2,3,4)),
                        to(2, Arrays.asList(0,1,4,5)),
                        to(3, Arrays.asList(1,6)),
                        to(4, Arrays.asList(1,2,7,8)),
                        to(5, Arrays.asList(2,9)),
                        to(6, Arrays.asList(3,7)),
                        to(7, Arrays.asList(4,6,8,10)),
                        to(8, Arrays.asList(4,7,9,10)),
                        to(9, Arrays.asList(5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("4-5-1 (2)", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,3,5)),
                        to(1, Arrays.asList(0,2,6)),
                        to(2, Arrays.asList(1,3,6,7)),
                        to(3, Arrays.asList(0,2,4,7,8)),
                        to(4, Arrays.asList(3,5,8,9)),
                        to(5, Arrays.asList(0,4,9)),
                        to(6, Arrays.asList(1,2,7)),
                        to(7, Arrays.asList(2,3,6,8,10)),
                        to(8, Arrays.asList(3,4,7,9,10)),
                        to(9, Arrays.asList(4,5,8)),
                        to(10, Arrays.asList(7,8))
                )),
                to("5-2-1-2", MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,2,4)),
                        to(2, Arrays.asList(0,1,3,4)),
                        to(3, Arrays.asList(0,2,4,5,7)),
                        to(4, Arrays.asList(1,2,3,7,9)),
                        to(5, Arrays.asList(3,6)),
                        to(6, Arrays.asList(5,7,10)),
                        to(7, Arrays.asList(3,4,6,8,10)),
                        to(8, Arrays.asList(7,9,10)),
                        to(9, Arrays.asList(4,8)),
                        to(10, Arrays.asList(6,7,8))
                )),
                to("5-2-2-1", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3,4)),
                        to(1, Arrays.asList(0,3,5)),
                        to(2, Arrays.asList(0,4,9)),
                        to(3, Arrays.asList(0,1,4,5,7)),
                        to(4, Arrays.asList(0,2,3,7,9)),
                        to(5, Arrays.asList(1,3,6)),
                        to(6, Arrays.asList(5,7,10)),
                        to(7, Arrays.asList(3,4,6,8,10)),
                        to(8, Arrays.asList(7,9,10)),
                        to(9, Arrays.asList(2,4,8)),
                        to(10, Arrays.asList(6,7,8))
                )),
                to("5-3-2", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3)),
                        to(1, Arrays.asList(0,3,4)),
                        to(2, Arrays.asList(0,3,5,6)),
                        to(3, Arrays.asList(0,1,2,4,7)),
                        to(4, Arrays.asList(1,3,8,9)),
                        to(5, Arrays.asList(2,6)),
                        to(6, Arrays.asList(2,5,7,10)),
                        to(7, Arrays.asList(3,6,8,10)),
                        to(8, Arrays.asList(4,7,9,10)),
                        to(9, Arrays.asList(4,8)),
                        to(10, Arrays.asList(6,7,8))
                )),
                to("5-4-1", (Map<Integer, List<Integer>>) MapsKt.mapOf(
                        to(0, Arrays.asList(1,2,3,4)),
                        to(1, Arrays.asList(0,3,5)),
                        to(2, Arrays.asList(0,4,9)),
                        to(3, Arrays.asList(0,1,4,5,7)),
                        to(4, Arrays.asList(0,2,3,7,9)),
                        to(5, Arrays.asList(1,3,6)),
                        to(6, Arrays.asList(5,7,10)),
                        to(7, Arrays.asList(3,4,6,8,10)),
                        to(8, Arrays.asList(7,9,10)),
                        to(9, Arrays.asList(2,4,8)),
                        to(10, Arrays.asList(6,7,8))
                ))
        );
    }
    // For every formation: the position name of each slot
    private final Map<String, List<String>> positionNames;
    {
        // Each list holds eleven names ordered by slot index and ends with GK at slot 10; the
        // names are the row keys getPositionScore looks up in the stats helper. "4-1-2-1-2" and
        // "4-1-2-1-2 (2)" share one link layout above, as do "4-4-1-1" and "4-4-1-1 (2)", so only
        // these names tell each pair apart, e.g. LM/RM versus CM/CM at slots 3 and 4.
        positionNames = MapsKt.mapOf(
                to("3-1-4-2", Arrays.asList("ST", "ST", "LM", "CM", "CM", "RM", "CDM", "CB", "CB", "CB", "GK")),
                to("3-4-1-2", Arrays.asList("ST", "ST", "CAM", "LM", "CM", "CM", "RM", "CB", "CB", "CB", "GK")),
                to("3-4-2-1", Arrays.asList("ST", "LF", "RF", "LM", "CM", "CM", "RM", "CB", "CB", "CB", "GK")),
                to("3-4-3", Arrays.asList("ST", "LW", "RW", "LM", "CM", "CM", "RM", "CB", "CB", "CB", "GK")),
                to("3-5-2", Arrays.asList("ST", "ST", "CAM", "LM", "RM", "CDM", "CDM", "CB", "CB", "CB", "GK")),
                to("4-1-2-1-2", Arrays.asList("ST", "ST", "CAM", "LM", "RM", "CDM", "LB", "CB", "CB", "RB", "GK")),
                to("4-1-2-1-2 (2)", Arrays.asList("ST", "ST", "CAM", "CM", "CM", "CDM", "LB", "CB", "CB", "RB", "GK")),
                to("4-1-3-2", Arrays.asList("ST", "ST", "LM", "CM", "RM", "CDM", "LB", "CB", "CB", "RB", "GK")),
                to("4-1-4-1", Arrays.asList("ST", "LM", "CM", "CM", "RM", "CDM", "LB", "CB", "CB", "RB", "GK")),
                to("4-2-2-2", Arrays.asList("ST", "ST", "CAM", "CAM", "CDM", "CDM", "LB", "CB", "CB", "RB", "GK")),
                to("4-2-4", Arrays.asList("ST", "ST", "LW", "RW", "CM", "CM", "LB", "CB", "CB", "RB", "GK")),
                to("4-2-3-1", Arrays.asList("ST", "CAM", "CAM", "CAM", "CDM", "CDM", "LB", "CB", "CB", "RB", "GK")),
                to("4-2-3-1 (2)", Arrays.asList("ST", "CAM", "LM", "RM", "CDM", "CDM", "LB", "CB", "CB", "RB", "GK")),
                to("4-3-1-2", Arrays.asList("ST", "ST", "CAM", "CM", "CM", "CM", "LB", "CB", "CB", "RB", "GK")),
                to("4-3-2-1", Arrays.asList("ST", "LF", "RF", "CM", "CM", "CM", "LB", "CB", "CB", "RB", "GK")),
                to("4-3-3", Arrays.asList("ST", "LW", "RW", "CM", "CM", "CM", "LB", "CB", "CB", "RB", "GK")),
                to("4-3-3 (2)", Arrays.asList("ST", "LW", "RW", "CM", "CM", "CDM", "LB", "CB", "CB", "RB", "GK")),
                to("4-3-3 (3)", Arrays.asList("ST", "LW", "RW", "CM", "CDM", "CDM", "LB", "CB", "CB", "RB", "GK")),
                to("4-3-3 (4)", Arrays.asList("ST", "LW", "RW", "CAM", "CM", "CM", "LB", "CB", "CB", "RB", "GK")),
                to("4-3-3 (5)", Arrays.asList("LW", "RW", "CF", "CM", "CM", "CDM", "LB", "CB", "CB", "RB", "GK")),
                to("4-4-1-1", Arrays.asList("ST", "CF", "LM", "CM", "CM", "RM", "LB", "CB", "CB", "RB", "GK")),
                to("4-4-1-1 (2)", Arrays.asList("ST", "CAM", "LM", "CM", "CM", "RM", "LB", "CB", "CB", "RB", "GK")),
                to("4-4-2", Arrays.asList("ST", "ST", "LM", "CM", "CM", "RM", "LB", "CB", "CB", "RB", "GK")),
                to("4-4-2 (2)", Arrays.asList("ST", "ST", "LM", "RM", "CDM", "CDM", "LB", "CB", "CB", "RB", "GK")),
                to("4-5-1", Arrays.asList("ST", "CAM", "CAM", "LM", "CM", "RM", "LB", "CB", "CB", "RB", "GK")),
                to("4-5-1 (2)", Arrays.asList("ST", "LM", "CM", "CM", "CM", "RM", "LB", "CB", "CB", "RB", "GK")),
                to("5-2-1-2", Arrays.asList("ST", "ST", "CAM", "CM", "CM", "LWB", "CB", "CB", "CB", "RWB", "GK")),
                to("5-2-2-1", Arrays.asList("ST", "LW", "RW", "CM", "CM", "LWB", "CB", "CB", "CB", "RWB", "GK")),
                to("5-3-2", Arrays.asList("ST", "ST", "CM", "CM", "CM", "LWB", "CB", "CB", "CB", "RWB", "GK")),
                to("5-4-1", Arrays.asList("ST", "LM", "RM", "CM", "CM", "LWB", "CB", "CB", "CB", "RWB", "GK"))
        );
    }

    /**
     * Buckets the average link points per neighbour: below 0.3 gives 0, from 0.3 up to but not
     * including 1 gives 1, 1 through 1.6 inclusive gives 2, and above 1.6 gives 3. With three
     * neighbours, a sum of 0 gives 0, sums of 1 to 2 give 1, sums of 3 to 4 give 2 (4/3 ≈ 1.33),
     * and 5 or more give 3 (5/3 ≈ 1.67).
     */
    private final int toLinkLevel(double linksChem) {
        int linkLevel;
        // The lower bounds in the later branches repeat what the earlier branches already exclude,
        // so only the upper bounds decide the level.
        if (linksChem < 0.3) linkLevel = 0;
        else if (linksChem >= 0.3 && linksChem < 1) linkLevel = 1;
        else if (linksChem >= 1 && linksChem <= 1.6) linkLevel = 2;
        else linkLevel = 3;

        return linkLevel;
    }

    // Player chemistry from link level and position score
    private final int lookupChemistry(int linkLevel, int posChem) {
        // Rows are the position score and columns the link level. Any link level beyond the listed
        // cases falls to the row's last return, and any position score other than 0, 1 or 2 uses
        // the default row. For levels 0 to 3 the grid is 1,2,3,3 / 2,4,6,6 / 3,6,9,10 / 4,7,10,10,
        // so one player peaks at 10 and eleven players can reach 110 before the cap.
        switch (posChem) {
            case 0:
                switch (linkLevel) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                }

                // Levels 2 and 3 both land here, so a score-0 player gains nothing from the top
                // link level.
                return 3;
            case 1:
                switch (linkLevel) {
                    case 0:
                        return 2;
                    case 1:
                        return 4;
                }
                return 6;
            case 2:
                switch (linkLevel) {
                    case 0:
                        return 3;
                    case 1:
                        return 6;
                    case 2:
                        return 9;
                }

                // Only position score 2 separates level 2 (9) from level 3 (10); the other rows
                // give the two levels the same value.
                return 10;
            default:
                switch (linkLevel) {
                    case 0:
                        return 4;
                    case 1:
                        return 7;
                }

                return 10;
        }
    }

    /**
     * Card-based variant used by refreshChemistry: it reads the position score and raw link
     * average already stored on the card instead of recomputing them from the Player and a
     * formation. It stores the result on the card, writes it to the slot's label and returns it
     * for summing.
     */
    private final int calculateCardChemistry(CardWithPosition cardWithPosition) {
        int chemistry = 0;
        // A base id of -1 is the empty-slot marker on this path, and such a slot keeps chemistry 0
        // and skips the increment; the Player-based paths test isEmpty() instead.
        if (cardWithPosition.getCard().getPlayer().getBaseId() != -1) {
            int posChem = cardWithPosition.getCard().getPositionChem();
            // The stored average is bucketed with the same thresholds that getLinkScore applies to
            // its freshly computed average.
            int linkLevel = toLinkLevel(cardWithPosition.getCard().getLinksChem());
            // Every cell of this grid is one below lookupChemistry's for the same link level and
            // score, and the increment below lifts it back, so both paths give the same number for
            // a filled card. For example, score 2 at level 2 gives 8 here, then 9, matching
            // lookupChemistry.
            switch (posChem) {
                case 0:
                    switch (linkLevel) {
                        case 0:
                            chemistry = 0;
                            break;
                        case 1:
                            chemistry = 1;
                            break;
                        case 2:
                            chemistry = 2;
                            break;
                        default:
                            chemistry = 2;
                            break;
                    }
                    break;
                case 1:
                    switch (linkLevel) {
                        case 0:
                            chemistry = 1;
                            break;
                        case 1:
                            chemistry = 3;
                            break;
                        case 2:
                            chemistry = 5;
                            break;
                        default:
                            chemistry = 5;
                            break;
                    }
                    break;
                case 2:
                    switch (linkLevel) {
                        case 0:
                            chemistry = 2;
                            break;
                        case 1:
                            chemistry = 5;
                            break;
                        case 2:
                            chemistry = 8;
                            break;
                        default:
                            chemistry = 9;
                            break;
                    }
                    break;
                default:
                    switch (linkLevel) {
                        case 0:
                            chemistry = 3;
                            break;
                        case 1:
                            chemistry = 6;
                            break;
                        case 2:
                            chemistry = 9;
                            break;
                        default:
                            chemistry = 10;
                            break;
                    }
            }
            // Only the default row at the top level already holds 10, so it is left unchanged
            // while every other filled value gains one, keeping the maximum at 10.
            if (chemistry <= 9) {
                chemistry++;
            }
        }

        // Runs for empty cards too, so an emptied slot's stored chemistry and label are reset to 0
        // rather than keeping an earlier value.
        cardWithPosition.getCard().setChemistry(chemistry);
        cardWithPosition.getPos().getChemistry().setText(String.valueOf(chemistry));

        return chemistry;
    }

    /**
     * Player-based variant: it scores each neighbour of slot i in the named formation, adds the
     * points, divides by the neighbour count and buckets the average through toLinkLevel. The
     * players list must be indexed by slot in the same order as links and positionNames.
     */
    private final int getLinkScore(List<Player> players, int i, String newFormation) {
        Player baseCard = players.get(i);
        Player currentCard;
        List<Player> adjacentPlayers;
        // A missing formation or slot throws NullPointerException through Intrinsics.throwNpe
        // rather than yielding a default level.
        Map<Integer, List<Integer>> formationLinks = links.get(newFormation);
        if (formationLinks == null) {
            Intrinsics.throwNpe();
        }
        List<Integer> adjacentIndices = formationLinks.get(i);
        if (adjacentIndices == null) {
            Intrinsics.throwNpe();
        }
        adjacentPlayers = new ArrayList<Player>();
        // Neighbour indices go straight into players, so the list must hold all eleven slots even
        // when some are empty.
        for (int index : adjacentIndices)
            adjacentPlayers.add(players.get(index));
        int sum = 0;
        // Points per neighbour: 3 for the same club and nation; 2 for the same club with a
        // different nation, or for a different club sharing both league and nation; otherwise 2, 1
        // or 0 by the inner checks below.
        for (Player adjacentPlayer : adjacentPlayers) {
            currentCard = adjacentPlayer;
            // Empty neighbours add nothing but still count in the divisor at the return, so an
            // empty slot beside a player lowers that player's average. An empty base card gives
            // sum 0 and level 0.
            if (baseCard.isEmpty() || currentCard.isEmpty())
                continue;
            else if (baseCard.getClubId() == currentCard.getClubId() &&
                    baseCard.getNationId() == currentCard.getNationId()) {
                sum += 3;
            } else if (baseCard.getClubId() != currentCard.getClubId() &&
                    (baseCard.getLeagueId() != currentCard.getLeagueId() ||
                    baseCard.getNationId() != currentCard.getNationId())) {
                // club 112658 links by nation like a shared club and to any club at all
                if (baseCard.getNationId() == currentCard.getNationId() &&
                        (baseCard.getClubId() == 112658 || currentCard.getClubId() == 112658)) {
                    // Reached only when clubs differ and league or nation differs; with the same
                    // nation the leagues must differ here, and club 112658 on either side raises
                    // that pair to 2.
                    sum += 2;
                } else if (baseCard.getLeagueId() == currentCard.getLeagueId() ||
                        baseCard.getNationId() == currentCard.getNationId() ||
                        baseCard.getClubId() == 112658 && currentCard.getClubId() != -1 ||
                        currentCard.getClubId() == 112658 && baseCard.getClubId() != -1) {
                    // One point for sharing only a league or only a nation, or when one side is
                    // club 112658 and the other's club id is not -1. A same-league pair with
                    // different clubs and nations gets 1; a pair differing in club, league and
                    // nation, with neither club 112658, gets 0.
                    sum += 1;
                }
            } else {
                sum += 2;
            }
        }

        // Worked example: three neighbours scoring 3, 1 and an empty slot give 4 / 3 ≈ 1.33, which
        // is level 2. The cast to double keeps the fraction, because integer division would turn 4
        // / 3 into 1.
        return toLinkLevel((double) sum / adjacentPlayers.size());
    }

    /**
     * Returns 0 for an empty slot. Otherwise it takes the slot's required position name for the
     * formation, gets that name's row of scores from the stats helper, and picks the column at the
     * index of the card's own position in PositionChemistry's chemistry table. The result is
     * lookupChemistry's row selector, so a value outside 0 to 2 uses that table's default row.
     */
    private final int getPositionScore(List<Player> players, int i, String newFormation) {
        Player currentCard = players.get(i);
        if (currentCard.isEmpty()) {
            return 0;
        }
        // The formation name must be a key here as well; when it is absent this throws in the same
        // way as getLinkScore.
        List<String> positions = positionNames.get(newFormation);
        if (positions == null) {
            Intrinsics.throwNpe();
        }
        String posName = positions.get(i);
        String cardPos = currentCard.getPosition();
        // Scores are read from the application's stats helper on every call; a slot name missing
        // from its table also throws NullPointerException.
        List list = MyApplication.Companion.getStatsHelper().getPositionScores().get(posName);
        if (list == null) {
            Intrinsics.throwNpe();
        }
        // Row and column use different keys: the row comes from the slot's name and the column
        // from where the player's listed position sits in the chemistry table, so the card's
        // position string must appear there for indexOf to find a column.
        return ((Number) list.get(PositionChemistry.Companion.getChemistryTable().indexOf(cardPos))).intValue();
    }

    /**
     * Drives the formation path for live cards: players come from
     * PlayerListUtils.playersOfPositions, and index i must name the same slot in that list, in
     * cards and in the formation tables. Each filled slot gets its chemistry stored on the card
     * and shown on its label; the capped sum is returned for the bar and the screens.
     */
    private final int applyChemistry(List<CardWithPosition> cards, String newFormation) {
        List<Player> players = PlayerListUtils.playersOfPositions(cards);
        int squadChemistry = 0;
        int linkScore;
        int positionScore;
        // The loop bound comes from players while cards is read with the same i, so both lists
        // need the same length.
        for (int i = 0, n = players.size(); i < n; i++) {
            if (players.get(i).isEmpty()) {
                // An empty slot shows 0 and adds nothing to the sum; setChemistry is called only
                // for filled slots on this path.
                cards.get(i).getPos().getChemistry().setText("0");
            } else {
                linkScore = getLinkScore(players, i, newFormation);
                positionScore = getPositionScore(players, i, newFormation);
                // The link level goes first and the position score second, matching
                // lookupChemistry's parameter order.
                int chemistry = lookupChemistry(linkScore, positionScore);
                cards.get(i).getCard().setChemistry(chemistry);
                cards.get(i).getPos().getChemistry().setText(String.valueOf(chemistry));
                squadChemistry += chemistry;
            }
        }

        // Eleven players at 10 each would total 110, so the cap keeps the squad figure at no more
        // than 100.
        if (squadChemistry > 100)
            squadChemistry = 100;

        return squadChemistry;
    }

    /**
     * Totals for the card path: calculateCardChemistry updates each card and returns its value, so
     * this loop also refreshes every slot label before the total is capped and routed. local and
     * onlineDraft pick the left or right side from FilterSettings.getFilterOne() and refresh that
     * side's card view rating, draft stores the total as score B, and savedDraft and savedSquad
     * stop after the bar.
     */
    private final void updateChemistryViews(List<CardWithPosition> cards) {
        int totalChemistry = 0;
        for (CardWithPosition card : cards) {
            totalChemistry += calculateCardChemistry(card);
        }
        if (totalChemistry > 100)
            totalChemistry = 100;
        // The top rating and chemistry bar's text and progress bar are updated for every key, before
        // the routing below.
        MainActivity.Companion.getRatingChemistryBar().setChemistry(totalChemistry);

        // Every matched key returns here and never reaches the card-view switch below; only an
        // unmatched key falls through to it.
        switch (MainActivity.Companion.getCurrentScreen()) {
            case "local":
                // Side.left updates the left chemistry and card view; any other value updates the
                // right side.
                if (FilterSettings.getFilterOne() == Side.left) {
                    MainActivity.Companion.getLocalFragment().setChemistryLeft(totalChemistry);
                    MainActivity.Companion.getLocalFragment().getLeftCardView().setRating(MainActivity.Companion.getLocalFragment().getRatingLeft());
                } else {
                    MainActivity.Companion.getLocalFragment().setChemistryRight(totalChemistry);
                    MainActivity.Companion.getLocalFragment().getRightCardView().setRating(MainActivity.Companion.getLocalFragment().getRatingRight());
                }
                return;
            // These two keys change nothing beyond the bar and the per-card labels.
            case "savedDraft":
                return;
            case "savedSquad":
                return;
            case "draft":
                MainActivity.Companion.getDraftFragment().setScoreB(totalChemistry);
                return;
            // Mirrors the local branch, but on the online draft fragment.
            case "onlineDraft":
                if (FilterSettings.getFilterOne() == Side.left) {
                    MainActivity.Companion.getOnlineDraft().setChemistryLeft(totalChemistry);
                    MainActivity.Companion.getOnlineDraft().getLeftCardView().setRating(MainActivity.Companion.getOnlineDraft().getRatingLeft());
                } else {
                    MainActivity.Companion.getOnlineDraft().setChemistryRight(totalChemistry);
                    MainActivity.Companion.getOnlineDraft().getRightCardView().setRating(MainActivity.Companion.getOnlineDraft().getRatingRight());
                }
                return;
            default:
                break;
        }

        // Second routing stage, used for any other screen key: the current FutData filter picks
        // the squad builder, the vs menu or the SBC screen, and any other filter leaves only the
        // bar updated.
        FutData.CardView cardView = FutData.INSTANCE.getCurrentFilter();
        switch (cardView) {
            case squadBuilder:
                MainActivity.Companion.getSquadBuilderFragment().setChemistry(totalChemistry);
                break;
            case vs:
                AppComponents.getMenuFragment().updateChemistry(totalChemistry);
                break;
            case sbc:
                SbcFragment.Companion.updateChemistry(totalChemistry);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same per-slot math as applyChemistry but on bare Player objects, touching no cards
     * or views, so it can score a squad in any formation in the tables. The parameter checks throw
     * for a null players list or formation before any work.
     */
    public final int calculateSquadChemistry(ArrayList<Player> players, String formation) {
        Intrinsics.checkParameterIsNotNull(players, "players");
        Intrinsics.checkParameterIsNotNull(formation, "formation");
        int squadChemistry = 0;
        int linkScore;
        int positionScore;
        for (int i = 0, n = players.size(); i < n; i++) {
            // Empty slots add nothing here, yet in getLinkScore they still count as zero-point
            // neighbours for the players next to them.
            if (players.get(i).isEmpty()) {
                continue;
            }
            linkScore = getLinkScore((List<Player>) players, i, formation);
            positionScore = getPositionScore((List<Player>) players, i, formation);

            squadChemistry += lookupChemistry(linkScore, positionScore);
        }

        // Capped like the view paths, so a squad that sums to 110 returns 100.
        if (squadChemistry > 100)
            squadChemistry = 100;

        return squadChemistry;
    }

    /** formationRating in realm reads a squad's chemistry in a formation under this name. */
    public final int calculateRating(ArrayList<Player> players, String formation) {
        // Passes straight through, so rating and squad chemistry are the same capped number for
        // the same squad and formation.
        return calculateSquadChemistry(players, formation);
    }


    /**
     * Card path: for each card, the link-drawing helper updates that card's links in linksArea and
     * the stats helper applies its position chemistry. The loop finishes for every card before
     * updateChemistryViews reads each card's stored position score and link average.
     */
    public final void refreshChemistry(List<CardWithPosition> cards, ViewGroup linksArea) {
        Intrinsics.checkParameterIsNotNull(cards, "cards");
        Intrinsics.checkParameterIsNotNull(linksArea, "linksArea");
        for (CardWithPosition cardWithPosition : cards) {
            MyApplication.Companion.getDrawLinksHelper().updateLinksForCard(cardWithPosition, linksArea);
            MyApplication.Companion.getStatsHelper().applyPositionChemistry(cardWithPosition);
        }
        updateChemistryViews(cards);
    }


    /**
     * Returns the field itself, so callers share the map this class scores with.
     */
    public final Map<String, Map<Integer, List<Integer>>> getLinks() {
        return links;
    }

    /**
     * Returns the same positionNames field that getFormations returns.
     */
    public final Map<String, List<String>> getPositionNames() {
        return positionNames;
    }

    /** The slots' position names of each formation, as the squad builders read them. */
    public final Map<String, List<String>> getFormations() {
        // An alias for getPositionNames: both hand back one map object, so a change made through
        // either one shows in both.
        return positionNames;
    }

    /**
     * Formation path: links are redrawn and positions colored for all cards first, then
     * applyChemistry recomputes every slot from the Player fields and the given formation name,
     * which must be a key in both tables. The total goes to the bar, and also to the search
     * fragment on the two pack battles screens.
     */
    public final void refreshChemistryWithFormation(List<CardWithPosition> cards, ViewGroup linksArea, String formation) {
        Intrinsics.checkParameterIsNotNull(cards, "cards");
        Intrinsics.checkParameterIsNotNull(linksArea, "linksArea");
        Intrinsics.checkParameterIsNotNull(formation, "formation");
        MyApplication.Companion.getDrawLinksHelper().refreshLinksForCards(cards, linksArea);
        MyApplication.Companion.getStatsHelper().colorPositions(cards);
        // The formation argument sets the link and position layout, so it must match the slot
        // order the cards are in.
        int squadChemistry = applyChemistry(cards, formation);

        // The top rating and chemistry bar is set for every dialog key. Only the two pack battles keys below
        // also update the search fragment; a null key throws NullPointerException when switched
        // on.
        MainActivity.Companion.getRatingChemistryBar().setChemistry(squadChemistry);
        // Any other key leaves the search fragment untouched, since there is no default branch.
        switch (MainActivity.Companion.getCurrentScreen()) {
            case "packBattlesFilters":
                AppComponents.getSearchFragment().updateChemistry(squadChemistry);
                break;
            case "packBattlesSquadBuilder":
                AppComponents.getSearchFragment().updateChemistry(squadChemistry);
                break;
        }
    }
}
