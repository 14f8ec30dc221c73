package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** What every binding class of this package does alike: inflate its layout, find its views. */
final class ViewBindings {
  private ViewBindings() {
  }

  static View inflate(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return root;
  }

  /** The view with this id under root, the root itself when it has the id. */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View root, int id) {
    View view = root.getId() == id ? root : root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
