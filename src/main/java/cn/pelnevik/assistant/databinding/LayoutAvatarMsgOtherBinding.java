/*
 * Binds the avatar, a ProgressWheel and the content text of layout_avatar_msg_other under a
 * ConstraintLayout root. It uses the same iv_avatar and tv_content IDs as the mine layout plus a
 * loading view. inflate builds the tree and bind resolves all three children in order,
 * constructing the binding or throwing with the first missing ID.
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
import cn.pelnevik.assistant.base.RoundImageView;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class LayoutAvatarMsgOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  /**
   * A ProgressWheel from the materialish progress library; the view with ID loading must be of
   * that type or the assignment throws ClassCastException.
   */
  @NonNull
  public final ProgressWheel loading;

  @NonNull
  public final TextView tvContent;

  private LayoutAvatarMsgOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull ProgressWheel loading,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.loading = loading;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvatarMsgOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvatarMsgOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_avatar_msg_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvatarMsgOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is iv_avatar, loading, tv_content; if loading is absent, id holds R.id.loading at the
    // break and tv_content is never looked up.
    missingId: {
      id = R.id.iv_avatar;
      RoundImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressWheel loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new LayoutAvatarMsgOtherBinding((ConstraintLayout) rootView, ivAvatar, loading,
          tvContent);
    }
    // getResourceName turns the stored ID into a readable name so the message points to the exact
    // view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
