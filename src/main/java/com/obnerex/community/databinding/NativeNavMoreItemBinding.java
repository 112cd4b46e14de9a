/*
 * Holds the icon, text and root views of one native_nav_more_item row. inflate inflates the layout
 * without attaching it, adds the root to parent itself when asked, then hands the root to bind.
 * bind looks up each required child by id and builds the binding. A missing child raises
 * NullPointerException that names the resource of the view it could not find.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnerex.community.R;

public final class NativeNavMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nativeNavMoreItemIcon;

  @NonNull
  public final LinearLayout nativeNavMoreItemRoot;

  @NonNull
  public final TextView nativeNavMoreItemText;

  private NativeNavMoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nativeNavMoreItemIcon, @NonNull LinearLayout nativeNavMoreItemRoot,
      @NonNull TextView nativeNavMoreItemText) {
    this.rootView = rootView;
    this.nativeNavMoreItemIcon = nativeNavMoreItemIcon;
    this.nativeNavMoreItemRoot = nativeNavMoreItemRoot;
    this.nativeNavMoreItemText = nativeNavMoreItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeNavMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeNavMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes LayoutInflater return the row root rather than the parent.
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.native_nav_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeNavMoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id still set to the view it was looking for,
    // so the error below names exactly that view.
    missingId: {
      id = R.id.native_nav_more_item_icon;
      ImageView nativeNavMoreItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeNavMoreItemIcon == null) {
        break missingId;
      }

      // The row root is the root view itself, so rootView must be a LinearLayout or this cast
      // fails.
      LinearLayout nativeNavMoreItemRoot = (LinearLayout) rootView;

      id = R.id.native_nav_more_item_text;
      TextView nativeNavMoreItemText = ViewBindings.findChildViewById(rootView, id);
      if (nativeNavMoreItemText == null) {
        break missingId;
      }

      return new NativeNavMoreItemBinding((LinearLayout) rootView, nativeNavMoreItemIcon,
          nativeNavMoreItemRoot, nativeNavMoreItemText);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
