/*
 * Describes a pack order whose amount and price go into coefficient holders through generate and
 * are read back through evaluate. Its Kind picks both the availability check and which
 * PackGenerator method builds the player list. It can be built from fields, from a string-keyed
 * map, or through a nullable form for Java callers. copy rebuilds an order from the current
 * evaluated values.
 */
package com.synotor.pacybitsfut20.order

import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.PackedCoefficients

class Order(
    private val amountHolder: PackedCoefficients = PackedCoefficients(),
    private val priceHolder: PackedCoefficients = PackedCoefficients(),
    var id: String = "",
    var name: String = "",
    var description: String = "",
    var cover: String = "",
    private var type: Kind = Kind.standard,
    private var logic: PackGenerator = PackGenerator(),
    var expireAt: Int = -1,
    var orderPriority: Int = 0
) {

    // Amount and price are not stored as plain ints but through their holders
    var amount: Int
        get() = amountHolder.evaluate()
        set(value) = amountHolder.generate(value)

    var price: Int
        get() = priceHolder.evaluate()
        set(value) = priceHolder.generate(value)

    enum class Kind { standard, color, ids, new_ }

    /**
     * Delegates to the all-defaults primary constructor and then assigns each field, so amount and
     * price are written through their setters into the fresh default holders.
     */
    constructor(
        id: String,
        name: String,
        description: String,
        cover: String,
        type: Kind,
        logic: PackGenerator,
        expireAt: Int,
        orderPriority: Int,
        amount: Int,
        price: Int
    ) : this() {
        this.id = id
        this.name = name
        this.description = description
        this.cover = cover
        this.type = type
        this.logic = logic
        this.expireAt = expireAt
        this.orderPriority = orderPriority
        this.amount = amount
        this.price = price
    }

    // The form Java calls (PickCatalog, PlayerPickFragment): nulls and the defaults mask select the defaults.
    constructor(amountHolder: PackedCoefficients?, priceHolder: PackedCoefficients?, id: String?, name: String?, description: String?, cover: String?, type: Kind?, logic: PackGenerator?, expireAt: Int, orderPriority: Int, defaults: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(amountHolder ?: PackedCoefficients(), priceHolder ?: PackedCoefficients(), id ?: "", name ?: "", description ?: "", cover ?: "", type ?: Kind.standard, logic ?: PackGenerator(), if (defaults and 256 != 0) -1 else expireAt, if (defaults and 512 != 0) 0 else orderPriority)

    @Suppress("UNCHECKED_CAST")
    constructor(json: HashMap<String, Any>) : this() {
        id = json["id"].toString()
        name = json["name"].toString()
        description = json["description"].toString()
        cover = json["cover"].toString()
        amount = json["amount"].toInt()
        // Kind.valueOf throws IllegalArgumentException when the stored text names no Kind
        // constant.
        type = Kind.valueOf(json["type"].toString())
        // Throws if "logic" is absent or is not a HashMap.
        logic = PackGenerator(json["logic"] as HashMap<String, Any>)
        price = json["price"].toInt()
        expireAt = json["expireAt"].toInt()
        orderPriority = json["orderPriority"].toInt()
    }

    /**
     * Refreshes only the four numeric fields; id, texts, type and logic are left as they were.
     */
    fun updateFromMap(info: HashMap<String, Any>) {
        amount = info["amount"].toInt()
        price = info["price"].toInt()
        expireAt = info["expireAt"].toInt()
        orderPriority = info["orderPriority"].toInt()
    }

    /**
     * standard and new_ are always available; ids needs at least one id to resolve, so ids
     * ["a","b"] where only "b" is found gives a one-element list and true.
     */
    fun isAvailable(): Boolean {
        return when (type) {
            Kind.standard -> true
            // Two named colors pass without a lookup; any other color needs a cached player of
            // that color.
            Kind.color -> when (logic.color) {
                "ucl_standard", "silver_standard" -> true
                else -> PlayerCache.getPlayers().any { it.color == logic.color }
            }
            Kind.ids -> logic.ids.mapNotNull { per -> Player.findById(per) }.isNotEmpty()
            Kind.new_ -> true
        }
    }

    fun getPlayers(): List<Player> = when (type) {
        Kind.standard -> logic.buildNewPack()
        Kind.color -> logic.buildColorPack()
        Kind.ids -> logic.resolveIds()
        Kind.new_ -> logic.buildAltPack()
    }

    /**
     * The copy gets new default holders regenerated from the current amount and price, but shares
     * the same logic object.
     */
    fun copy(): Order =
        Order(
            id = id,
            name = name,
            description = description,
            cover = cover,
            type = type,
            logic = logic,
            expireAt = expireAt,
            orderPriority = orderPriority,
            amount = amount,
            price = price
        )
}
