/*
 * Binds the bs_empty_layout layout, whose root also serves as emptyRoot, and wraps the included
 * title bar in a nested BsToolBarLayoutBinding. Both inflate overloads end in bind, which looks
 * ids up in a fixed order and throws a NullPointerException naming the first missing one. getRoot
 * returns the same ConstraintLayout that emptyRoot holds.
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
import cn.pelnevik.assistant.base.StatusBarHeightView;

public final class BsEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyBg;

  @NonNull
  public final ImageView emptyImage;

  /**
   * The same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final StatusBarHeightView statusBarView;

  /**
   * A nested binding rather than a view, built from the view found under the titleBar id.
   */
  @NonNull
  public final BsToolBarLayoutBinding titleBar;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private BsEmptyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyBg,
      @NonNull ImageView emptyImage, @NonNull ConstraintLayout emptyRoot,
      @NonNull TextView emptyText, @NonNull StatusBarHeightView statusBarView,
      @NonNull BsToolBarLayoutBinding titleBar) {
    this.rootView = rootView;
    this.emptyBg = emptyBg;
    this.emptyImage = emptyImage;
    this.emptyRoot = emptyRoot;
    this.emptyText = emptyText;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static BsEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the returned view as the layout root passed to bind.
    View root = inflater.inflate(R.layout.bs_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsEmptyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.emptyBg;
      ImageView emptyBg = rootView.findViewById(id);
      if (emptyBg == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is already in hand, so this step never breaks
      // out of the block.
      ConstraintLayout emptyRoot = (ConstraintLayout) rootView;

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Found as a plain View because BsToolBarLayoutBinding.bind takes the included layout's root
      // and resolves that layout's children itself.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Anything thrown by this nested bind propagates straight out and does not pass through the
      // missingId block below.
      BsToolBarLayoutBinding binding_titleBar = BsToolBarLayoutBinding.bind(titleBar);

      return new BsEmptyLayoutBinding((ConstraintLayout) rootView, emptyBg, emptyImage, emptyRoot,
          emptyText, statusBarView, binding_titleBar);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
