/*
 * Binds an icon and a text view inside a ConstraintLayout root. inflate inflates
 * andes_layout_money_amount, attaches it to the parent and checks the two required ids. It then
 * returns the binding or throws a NullPointerException naming the first id that is missing.
 */
package com.quanerex.android.andesui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.textview.AndesTextView;

public final class MoneyAmountBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AndesTextView text;

    public MoneyAmountBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AndesTextView andesTextView) {
        this.root = constraintLayout;
        this.icon = appCompatImageView;
        this.text = andesTextView;
    }

    public static MoneyAmountBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is inflated unattached and then added with addView, so parent must be non-null,
        // and the view stays in parent even if a later check throws.
        View root = inflater.inflate(R.layout.andes_layout_money_amount, parent, false);
        int id;
        parent.addView(root);
        // This cast runs before either check, so a root of another type fails with
        // ClassCastException instead of the missing-view message.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        id = R.id.money_amount_icon;
        AppCompatImageView icon = (AppCompatImageView) com.facebook.imagepipeline.nativecode.b.p(root, id);
        if (icon != null) {
            id = R.id.money_amount_text;
            AndesTextView text = (AndesTextView) com.facebook.imagepipeline.nativecode.b.p(root, id);
            if (text != null) {
                return new MoneyAmountBinding(rootLayout, icon, text);
            }
        }
        // id still holds money_amount_icon when the icon check failed, and money_amount_text when
        // only the text check failed.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
