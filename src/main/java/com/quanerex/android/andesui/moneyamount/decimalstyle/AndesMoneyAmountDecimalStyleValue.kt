package com.quanerex.android.andesui.moneyamount.decimalstyle

/** A money amount's decimal style, as a number. */
interface AndesMoneyAmountDecimalStyleValue {
    fun d(): Int
}
