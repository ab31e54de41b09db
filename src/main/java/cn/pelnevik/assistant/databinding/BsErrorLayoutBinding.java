/*
 * Binds the bs_error_layout layout: a background image, an icon, a retry button and a message
 * text. Its root doubles as rootLayout, and the included title bar is wrapped in a nested
 * BsToolBarLayoutBinding. Both inflate overloads end in bind, which looks the ids up in a fixed
 * order and throws a NullPointerException naming the first missing one. getRoot returns the same
 * ConstraintLayout that rootLayout holds.
 */
package cn.pelnevik.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;
import cn.pelnevik.assistant.base.StatusBarHeightView;

public final class BsErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorBg;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final Button errorRetry;

  @NonNull
  public final TextView errorText;

  /**
   * The same object as rootView, taken from the root instead of from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final StatusBarHeightView statusBarView;

  /**
   * A nested binding, so the title bar's own children are reached through this field rather than
   * as direct fields here.
   */
  @NonNull
  public final BsToolBarLayoutBinding titleBar;

  /**
   * Private, so instances come only from bind once every view is found.
   */
  private BsErrorLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorBg,
      @NonNull ImageView errorIcon, @NonNull Button errorRetry, @NonNull TextView errorText,
      @NonNull ConstraintLayout rootLayout, @NonNull StatusBarHeightView statusBarView,
      @NonNull BsToolBarLayoutBinding titleBar) {
    this.rootView = rootView;
    this.errorBg = errorBg;
    this.errorIcon = errorIcon;
    this.errorRetry = errorRetry;
    this.errorText = errorText;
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
  public static BsErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static BsErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, not the parent, so
    // bind gets the root it casts.
    View root = inflater.inflate(R.layout.bs_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsErrorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.errorBg;
      ImageView errorBg = rootView.findViewById(id);
      if (errorBg == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorRetry;
      // A missing retry button stops the bind here, before the lookups that follow it.
      Button errorRetry = rootView.findViewById(id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      // No lookup here, so this step cannot fail; the root must still be a ConstraintLayout for
      // the cast.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.statusBarView;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View, because the nested binding takes the included layout's root and
      // finds its children itself.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Anything thrown inside this nested bind propagates directly and does not reach the
      // missingId block.
      BsToolBarLayoutBinding binding_titleBar = BsToolBarLayoutBinding.bind(titleBar);

      // Every lookup has succeeded by this point, so the binding is built with all fields
      // non-null.
      return new BsErrorLayoutBinding((ConstraintLayout) rootView, errorBg, errorIcon, errorRetry,
          errorText, rootLayout, statusBarView, binding_titleBar);
    }
    // Converts the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
