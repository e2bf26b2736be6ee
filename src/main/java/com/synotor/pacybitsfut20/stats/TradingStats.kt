package com.synotor.pacybitsfut20.stats

/** Trading totals kept with the other stats: trades by partner kind, cards and coins moved. */
class TradingStats(
    var trades: Int = 0,
    var randomTrades: Int = 0,
    var channelTrades: Int = 0,
    var friendTrades: Int = 0,
    var codeTrades: Int = 0,
    var cardsSent: Int = 0,
    var cardsReceived: Int = 0,
    var coinsSent: Int = 0,
    var coinsReceived: Int = 0
)
