/*
 * Binds the activity_destination layout: a round image, a container frame, a status bar view and a
 * toolbar, looked up by id in that order. Both inflate overloads feed bind, which throws a
 * NullPointerException naming the first id it cannot find. getRoot returns the root
 * ConstraintLayout.
 */
package cn.pelnevik.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;
import cn.pelnevik.assistant.base.CoverToolBarLayout;
import cn.pelnevik.assistant.base.RoundImageView;
import cn.pelnevik.assistant.base.StatusBarHeightView;

public final class ActivityDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView circleAdvise;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final StatusBarHeightView statusBarView;

  @NonNull
  public final CoverToolBarLayout toolbarTitle;

  /**
   * Private, so only bind creates instances, once all four views are found.
   */
  private ActivityDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView circleAdvise, @NonNull FrameLayout flContainer,
      @NonNull StatusBarHeightView statusBarView, @NonNull CoverToolBarLayout toolbarTitle) {
    this.rootView = rootView;
    this.circleAdvise = circleAdvise;
    this.flContainer = flContainer;
    this.statusBarView = statusBarView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind expects,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDestinationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // After a break, id names the view whose lookup failed, because it is set before each lookup.
    missingId: {
      id = R.id.circle_advise;
      RoundImageView circleAdvise = rootView.findViewById(id);
      if (circleAdvise == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      CoverToolBarLayout toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityDestinationBinding((ConstraintLayout) rootView, circleAdvise, flContainer,
          statusBarView, toolbarTitle);
    }
    // Builds the resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
