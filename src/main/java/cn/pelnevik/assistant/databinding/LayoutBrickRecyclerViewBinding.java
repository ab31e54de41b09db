/*
 * Gives typed access to the views of the layout_brick_recycler_view layout, whose root is a
 * SmartRefreshLayout holding a ConstraintLayout, a FrameLayout and a RecyclerView. Both inflate
 * overloads end in bind, which resolves each view once into a final field. getRoot and
 * smartRefreshLayout return the same object.
 */
package cn.pelnevik.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutBrickRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView: bind fills it from a cast of the root rather than from an ID lookup.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private LayoutBrickRecyclerViewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrickRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrickRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's layout parameters apply to
    // the root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_brick_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrickRecyclerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first missing view, whose ID is left in id for
    // the error message below. So only one missing view is reported per call.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      FrameLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This field needs no lookup. The cast throws ClassCastException if the passed view is not a
      // SmartRefreshLayout.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new LayoutBrickRecyclerViewBinding((SmartRefreshLayout) rootView, clContent,
          emptyLayout, recyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
