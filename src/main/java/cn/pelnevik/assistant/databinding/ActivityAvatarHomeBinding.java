/*
 * Ties the activity_avatar_home layout to typed final fields, one for each child view, so callers
 * look each view up only once. Both inflate overloads end in bind, which finds each id under the
 * root in a fixed order and builds the object only when every view exists. The first id that finds
 * nothing makes bind throw a NullPointerException naming that resource. As a result, a layout edit
 * that drops or renames one of these views fails at bind time instead of later. getRoot hands back
 * the root ConstraintLayout.
 */
package cn.pelnevik.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.AvatarMsgEditView;
import cn.pelnevik.assistant.R;
import cn.pelnevik.assistant.base.StatusBarHeightView;

import com.lcy.brick.list.BrickRecyclerView;
import com.lihang.ShadowLayout;

public final class ActivityAvatarHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dmView;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final ShadowLayout layoutBackTop;

  @NonNull
  public final AvatarMsgEditView msgEditView;

  @NonNull
  public final BrickRecyclerView rvChat;

  @NonNull
  public final StatusBarHeightView statusBarView;

  @NonNull
  public final TextView tvTitleHint;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAvatarHomeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView dmView,
      @NonNull FrameLayout flGuide, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarBg,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackTop, @NonNull ImageView ivPageBg,
      @NonNull ShadowLayout layoutBackTop, @NonNull AvatarMsgEditView msgEditView,
      @NonNull BrickRecyclerView rvChat, @NonNull StatusBarHeightView statusBarView,
      @NonNull TextView tvTitleHint) {
    this.rootView = rootView;
    this.dmView = dmView;
    this.flGuide = flGuide;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivBack = ivBack;
    this.ivBackTop = ivBackTop;
    this.ivPageBg = ivPageBg;
    this.layoutBackTop = layoutBackTop;
    this.msgEditView = msgEditView;
    this.rvChat = rvChat;
    this.statusBarView = statusBarView;
    this.tvTitleHint = tvTitleHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityAvatarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityAvatarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand makes inflate return the layout's own
    // root, which bind needs; with attach set to true it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_avatar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it pointing at the
    // missing view.
    missingId: {
      id = R.id.dm_view;
      // findViewById searches the whole subtree under rootView, not only its direct children.
      RecyclerView dmView = rootView.findViewById(id);
      if (dmView == null) {
        break missingId;
      }

      id = R.id.fl_guide;
      FrameLayout flGuide = rootView.findViewById(id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView ivAvatarBg = rootView.findViewById(id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_top;
      ImageView ivBackTop = rootView.findViewById(id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.iv_page_bg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.layout_back_top;
      ShadowLayout layoutBackTop = rootView.findViewById(id);
      if (layoutBackTop == null) {
        break missingId;
      }

      id = R.id.msg_edit_view;
      AvatarMsgEditView msgEditView = rootView.findViewById(id);
      if (msgEditView == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      BrickRecyclerView rvChat = rootView.findViewById(id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      TextView tvTitleHint = rootView.findViewById(id);
      if (tvTitleHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAvatarHomeBinding((ConstraintLayout) rootView, dmView, flGuide, ivAvatar,
          ivAvatarBg, ivBack, ivBackTop, ivPageBg, layoutBackTop, msgEditView, rvChat, statusBarView,
          tvTitleHint);
    }
    // Turns the numeric id into its full resource name, in the package:id/name form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
