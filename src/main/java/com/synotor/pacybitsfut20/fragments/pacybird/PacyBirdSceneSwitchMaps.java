/*
 * Holds two lookup tables, each indexed by a FlowerType constant's ordinal and holding a small
 * case number for a switch to branch on. Both arrays are sized by the enum's constant count when
 * the class loads, and any slot left unassigned keeps 0, which matches no numbered case.
 */
package com.synotor.pacybitsfut20.fragments.pacybird;

// Ordinal-to-case tables for two separate switches over PacyBirdGameScene.FlowerType
public final class PacyBirdSceneSwitchMaps {
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$fragments$pacybird$PacyBirdGameScene$ItemType = new int[PacyBirdGameScene.FlowerType.values().length];
   /**
    * Assigned in the static block below. This table has no entry for empty, so empty reads 0 here,
    * while the first table gives it case 1; upgrade, token and coin shift down to 1, 2 and 3.
    */
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$fragments$pacybird$PacyBirdGameScene$ItemType$;

   static {
      // For example, reading this table at coin.ordinal() yields 4, the fourth case of the first
      // switch.
      $SwitchMap$com$synotor$pacybitsfut20$fragments$pacybird$PacyBirdGameScene$ItemType[PacyBirdGameScene.FlowerType.empty.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$fragments$pacybird$PacyBirdGameScene$ItemType[PacyBirdGameScene.FlowerType.upgrade.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$fragments$pacybird$PacyBirdGameScene$ItemType[PacyBirdGameScene.FlowerType.token.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$fragments$pacybird$PacyBirdGameScene$ItemType[PacyBirdGameScene.FlowerType.coin.ordinal()] = 4;
      $SwitchMap$com$synotor$pacybitsfut20$fragments$pacybird$PacyBirdGameScene$ItemType$ = new int[PacyBirdGameScene.FlowerType.values().length];
      $SwitchMap$com$synotor$pacybitsfut20$fragments$pacybird$PacyBirdGameScene$ItemType$[PacyBirdGameScene.FlowerType.upgrade.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$fragments$pacybird$PacyBirdGameScene$ItemType$[PacyBirdGameScene.FlowerType.token.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$fragments$pacybird$PacyBirdGameScene$ItemType$[PacyBirdGameScene.FlowerType.coin.ordinal()] = 3;
   }
}
