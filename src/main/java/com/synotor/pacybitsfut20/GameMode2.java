package com.synotor.pacybitsfut20;

public enum GameMode2 {
    none,
    draft,
    trading,
    vs,
    packBattles;
}
