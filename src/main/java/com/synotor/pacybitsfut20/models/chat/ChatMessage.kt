/*
 * A message is a plain value. MessageManager builds one from its id alone (ChatMessage(id)), so
 * every other field takes its default, and data-class equality compares all six fields, time and
 * mine included.
 */
package com.synotor.pacybitsfut20.models.chat

/**
 * A chat line or emote sent between players (trading and versus). An emote is drawn from its
 * "emoji_<id>" frames: quantity frames, played tier times over, cost milliseconds per frame.
 */
data class ChatMessage(
    val id: MessageId = MessageId.gg,
    val quantity: Int = 1,
    val tier: Int = 1,
    val cost: Int = 100,
    val time: Long = 0L,
    val mine: Boolean = false
) {
    /**
     * Each constant pairs a name with its raw text. The entries from coins on carry a single word
     * rather than a sentence.
     */
    enum class MessageId(val raw: String) {
        lookAtWishlist("Look at my wishlist"),
        lookAtMessage("Look at my message"),
        howMuchDoYouWant("How much do you want?"),
        iDontHaveThat("I don't have that"),
        hurryUp("Hurry up!"),
        thanks("Thanks!"),
        makeYourOffer("Make your offer"),
        youAreAskingTooMuch("You are asking too much"),
        thisIsMyFinalOffer("This is my final offer"),
        waitDontLeave("Wait, don't leave!"),
        letsTradeAgain("Let's trade again!"),
        doYouHaveOtherCards("Do you have other cards?"),
        iHaveMoreToOffer("I have more to offer"),
        sorryIDontHaveMore("Sorry, I don't have more"),
        sorryIDidntHaveMore("Sorry, I didn't have more"),
        itWasAGreatTrade("It was a great trade!"),
        haveANiceDay("Have a nice day!"),
        hopeToTradeAgain("Hope to trade again!"),
        iGottaGoBye("I gotta go, bye!"),
        iOnlyWantCards("I only want cards"),
        iLoveSynoTor("I love SynoTor!"),
        niceBadge("Nice badge!"),
        youAreTheBest("You are the best!"),
        goodLuck("Good luck!"),
        /**
         * gg is the id a ChatMessage gets when none is given.
         */
        gg("GG"),
        /**
         * No field of ChatMessage holds a coin amount. MessageManager passes the amount alongside
         * the message instead.
         */
        coins("Coins"),
        angry("Angry"),
        crying("Crying"),
        facepalm("Facepalm"),
        handshake("Handshake"),
        heart("Heart"),
        laughing("Laughing"),
        party("Party"),
        pleading("Pleading"),
        sleeping("Sleeping"),
        smiling("Smiling"),
        ibra("Ibra"),
        luiz("Luiz"),
        pogba("Pogba"),
        salah("Salah")
    }
}
