/*
 * Gives typed access to the views of the permission_top_tips_dialog layout: a ConstraintLayout
 * root with two TextViews. Both inflate overloads end in bind, which resolves each one once into a
 * final field.
 */
package cn.pelnevik.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;

public final class PermissionTopTipsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelContent;

  @NonNull
  public final TextView labelTitle;

  private PermissionTopTipsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelContent, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.labelContent = labelContent;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTopTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTopTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching. The check below attaches only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_top_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTopTipsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run content first, then title, and stop at the first null. A root lacking both
    // reports label_content, since id still holds its ID at the break.
    missingId: {
      id = R.id.label_content;
      TextView labelContent = rootView.findViewById(id);
      if (labelContent == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when both
      // labels were found.
      return new PermissionTopTipsDialogBinding((ConstraintLayout) rootView, labelContent,
          labelTitle);
    }
    // Reached only through a break. getResourceName gives the missing ID's package:type/entry name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
