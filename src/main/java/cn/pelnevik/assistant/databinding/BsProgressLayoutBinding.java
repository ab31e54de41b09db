/*
 * Gives typed access to the ProgressWheel and the description TextView in bs_progress_layout.
 * inflate builds the tree and passes its root to bind. bind looks up both children by ID and
 * either constructs the binding or throws, naming the first ID it could not find.
 */
package cn.pelnevik.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class BsProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final TextView progressDsc;

  private BsProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressWheel progress, @NonNull TextView progressDsc) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressDsc = progressDsc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root even when a parent is given, and
    // the parent still supplies layout params; adding to parent happens only afterwards.
    View root = inflater.inflate(R.layout.bs_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsProgressLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // progress is searched before progress_dsc, so if both are missing the message names progress.
    missingId: {
      id = R.id.progress;
      ProgressWheel progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_dsc;
      TextView progressDsc = rootView.findViewById(id);
      if (progressDsc == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new BsProgressLayoutBinding((RelativeLayout) rootView, progress, progressDsc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
