/*
 * Holds a gift trade number and its text; both are nullable and default to empty strings.
 */
package app.home.model.trade

data class GiftTradData(
    val gift_trade_no: String? = "",
    val gift_trade_text: String? = ""
)
