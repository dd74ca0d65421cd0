package com.tortadex.android.charlie_toolkit.extension

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

// Views looked up on first use. NONE skips locking, so only touch them from the main thread.

fun <T : View> View.bindView(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) as T }

fun <T : View> View.lazyView(id: Int): Lazy<T> = bindView(id)

fun <T : View> View.viewLazy(id: Int): Lazy<T> = bindView(id)

fun <T : View> View.lazyFindView(id: Int): Lazy<T> = bindView(id)

fun <T : View> View.findViewLazy(id: Int): Lazy<T> = bindView(id)

fun <T : View> View.viewById(id: Int): Lazy<T> = bindView(id)

fun <T : View> View.id(id: Int): Lazy<T> = bindView(id)

fun View.gone() = hide()

fun View.visible() = show()

fun View.invisible() = makeInvisible()

fun TextView.bindText(text: String?) = setTextOrHide(text)

fun TextView.setOptionalText(text: String?) = setTextOrHide(text)

fun RecyclerView.clearItemDecoration() = removeAllItemDecorations()

fun ImageView.loadIcon(name: String?, callback: ((String, okio.Source) -> Unit)?) {
    name?.let { loadDrawable(it, callback) }
}

fun ImageView.icon(iconId: String?, callback: ((String, okio.Source) -> Unit)?) = loadIcon(iconId, callback)

/** The drawable bundled under that name: -1 for an empty name, 0 when none has it. */
fun Context.drawableResId(name: String?): Int = getDrawableId(name.orEmpty())

fun iconResId(context: Context, name: String?): Int = context.getDrawableId(name.orEmpty())

fun getResourceId(context: Context, resName: String?): Int = context.getDrawableId(resName.orEmpty())

fun getDrawableResourceId(context: Context, name: String?): Int = context.getDrawableId(name.orEmpty())

fun Context.encrypt(plainText: String): String = SecurityExtensionKt.encrypt(this, plainText)

fun Context.decrypt(cypherText: String): String = SecurityExtensionKt.decrypt(this, cypherText)

/**
 * The view model of this fragment, made on first use by creator, or by the default factory when
 * there is no creator.
 */
inline fun <reified VM : ViewModel> Fragment.lazyViewModel(noinline creator: (() -> VM)? = null): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) {
        if (creator == null) ViewModelProvider(this).get(VM::class.java)
        else ViewModelProvider(this, BaseViewModelFactory(creator)).get(VM::class.java)
    }

/** As for a fragment, for an activity. */
inline fun <reified VM : ViewModel> FragmentActivity.lazyViewModel(noinline creator: (() -> VM)? = null): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) {
        if (creator == null) ViewModelProvider(this).get(VM::class.java)
        else ViewModelProvider(this, BaseViewModelFactory(creator)).get(VM::class.java)
    }
