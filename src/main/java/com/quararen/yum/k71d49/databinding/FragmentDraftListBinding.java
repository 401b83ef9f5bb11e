/*
 * Wraps the fragment_draft_list layout, whose root is itself the refresh container, and exposes
 * that container and the list as typed fields. Both inflate overloads end in bind, which checks
 * for the one child it must find and then builds the holder through the private constructor.
 * getRoot and smartLayout return the same object.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quararen.yum.k71d49.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDraftListBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout smartLayout;

    private FragmentDraftListBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rvList,
                                     @NonNull SmartRefreshLayout smartLayout) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.smartLayout = smartLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDraftListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDraftListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. With attachToParent true the view is added by
        // hand, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.fragment_draft_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDraftListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only rv_list is searched for. If it is absent, the break leads to the exception
            // naming that id.
            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // No lookup is needed because the root itself is the refresh layout. A root of any
            // other type fails this cast.
            SmartRefreshLayout smartLayout = (SmartRefreshLayout) rootView;

            return new FragmentDraftListBinding((SmartRefreshLayout) rootView, rvList, smartLayout);
        }
        // Turns the int id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
