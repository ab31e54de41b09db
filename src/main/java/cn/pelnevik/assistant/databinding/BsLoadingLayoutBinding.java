/*
 * Holds typed references to the views of bs_loading_layout so callers reach them without repeated
 * lookups. Both inflate methods build the view tree and pass its root to bind. bind looks up each
 * required child by ID, wraps the nested title bar in its own BsToolBarLayoutBinding, and builds
 * the instance through the private constructor. Every field is final and set once, so a binding
 * stays tied to the one tree it was built from.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;
import cn.pelnevik.assistant.base.StatusBarHeightView;

public final class BsLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingAnim;

  @NonNull
  public final ImageView loadingBg;

  @NonNull
  public final TextView loadingText;

  /**
   * Not a separate child: bind assigns the root view here, so rootLayout and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final StatusBarHeightView statusBarView;

  /**
   * Built by BsToolBarLayoutBinding.bind on the view with ID titleBar, so that nested layout's own
   * required children are checked as well.
   */
  @NonNull
  public final BsToolBarLayoutBinding titleBar;

  private BsLoadingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar loadingAnim, @NonNull ImageView loadingBg,
      @NonNull TextView loadingText, @NonNull ConstraintLayout rootLayout,
      @NonNull StatusBarHeightView statusBarView, @NonNull BsToolBarLayoutBinding titleBar) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
    this.loadingBg = loadingBg;
    this.loadingText = loadingText;
    this.rootLayout = rootLayout;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind needs; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.bs_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found in this order; if loadingAnim and loadingBg exist but loadingText does not, the
    // exception names loadingText.
    missingId: {
      id = R.id.loadingAnim;
      ContentLoadingProgressBar loadingAnim = rootView.findViewById(id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.loadingBg;
      ImageView loadingBg = rootView.findViewById(id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // No lookup is needed because the root stands for rootLayout; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.statusBarView;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // If the nested bind fails, it throws from there with the nested missing ID, and the code
      // below the label is not reached.
      BsToolBarLayoutBinding binding_titleBar = BsToolBarLayoutBinding.bind(titleBar);

      return new BsLoadingLayoutBinding((ConstraintLayout) rootView, loadingAnim, loadingBg,
          loadingText, rootLayout, statusBarView, binding_titleBar);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
