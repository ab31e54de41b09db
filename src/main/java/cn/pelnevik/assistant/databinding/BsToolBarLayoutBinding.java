/*
 * Binds the back, share and title views of bs_tool_bar_layout to final fields. It is built through
 * inflate or by calling bind directly, and BsLoadingLayoutBinding also calls bind on its included
 * titleBar view, so changing these IDs affects that layout too. bind checks each required child in
 * a fixed order and throws on the first one absent.
 */
package cn.pelnevik.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;

public final class BsToolBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView shareView;

  /**
   * Not a separate child: bind sets it to the root view, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleView;

  private BsToolBarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backView,
      @NonNull ImageView shareView, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backView = backView;
    this.shareView = shareView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_tool_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsToolBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // IDs are tried in the order backView, shareView, titleView; the exception names whichever of
    // these is missing first.
    missingId: {
      id = R.id.backView;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.shareView;
      ImageView shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      // No lookup or null check here; when called from the loading layout, rootView is the
      // included view, whose root must be a ConstraintLayout or this cast throws.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new BsToolBarLayoutBinding((ConstraintLayout) rootView, backView, shareView,
          titleLayout, titleView);
    }
    // getResourceName resolves the ID set just before the failed lookup into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
