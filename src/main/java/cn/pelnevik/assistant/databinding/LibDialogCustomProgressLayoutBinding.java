/*
 * Gives typed access to the views of the lib_dialog_custom_progress_layout layout: a LinearLayout
 * root holding a ProgressWheel and a TextView. Both inflate overloads end in bind, which resolves
 * each child once into a final field.
 */
package cn.pelnevik.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class LibDialogCustomProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final TextView progressDsc;

  private LibDialogCustomProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWheel progress, @NonNull TextView progressDsc) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressDsc = progressDsc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibDialogCustomProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibDialogCustomProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching. The check below attaches only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_dialog_custom_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibDialogCustomProgressLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id naming that view. A root with a progress wheel but
    // no progress_dsc fails with progress_dsc in the message.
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both
      // children were found.
      return new LibDialogCustomProgressLayoutBinding((LinearLayout) rootView, progress,
          progressDsc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
