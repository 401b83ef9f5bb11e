/*
 * Wraps an inflated find_fragment_revelation layout and exposes its add icon, its list and its
 * refresh container as typed fields. Both inflate overloads end in bind, which resolves each child
 * by id and then builds the holder through the private constructor, so no other path creates one.
 * The views are looked up once, and the fields then give direct access without further searching.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quararen.yum.k71d49.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FindFragmentRevelationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private FindFragmentRevelationBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull AppCompatImageView ivAdd, @NonNull RecyclerView recyclerView,
                                          @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FindFragmentRevelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindFragmentRevelationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params.
        // Attaching is done by hand below, which means attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.find_fragment_revelation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FindFragmentRevelationBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching. When a break leaves the labeled block,
        // id therefore names the first missing view, checked in the order iv_add, recycler_view,
        // smart_refresh_layout, and the exception below reports that view.
        missingId: {
            id = R.id.iv_add;
            AppCompatImageView ivAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            return new FindFragmentRevelationBinding((ConstraintLayout) rootView, ivAdd, recyclerView,
                    smartRefreshLayout);
        }
        // This is reached only through a break. It turns the int id into its resource name so the
        // error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
