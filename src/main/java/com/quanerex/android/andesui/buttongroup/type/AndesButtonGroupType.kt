package com.quanerex.android.andesui.buttongroup.type

/** The one kind of button group: buttons that fill the width the distribution gives them. */
object AndesButtonGroupType
