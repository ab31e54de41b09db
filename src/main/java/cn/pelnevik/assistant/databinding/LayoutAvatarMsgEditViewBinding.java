/*
 * Binds the message entry bar of layout_avatar_msg_edit_view: an EmotionEditText, two ImageViews,
 * an HwRecordButton and a plain View. inflate creates the tree and hands its root to bind. bind
 * resolves the five children by ID in a fixed order and builds the binding only when all of them
 * exist, otherwise throwing with the first missing ID.
 */
package cn.pelnevik.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;
import cn.pelnevik.assistant.base.EmotionEditText;
import cn.pelnevik.assistant.record.HwRecordButton;

public final class LayoutAvatarMsgEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EmotionEditText, so the view with ID et_msg must be that class or a subclass, or the
   * assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final EmotionEditText etMsg;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivSend;

  /**
   * Typed as HwRecordButton, so the view with ID tv_msg must be that class or a subclass for the
   * assignment to succeed.
   */
  @NonNull
  public final HwRecordButton tvMsg;

  /**
   * Held as a plain View, so any view type with ID view_block is accepted.
   */
  @NonNull
  public final View viewBlock;

  private LayoutAvatarMsgEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmotionEditText etMsg, @NonNull ImageView ivOption, @NonNull ImageView ivSend,
      @NonNull HwRecordButton tvMsg, @NonNull View viewBlock) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.ivOption = ivOption;
    this.ivSend = ivSend;
    this.tvMsg = tvMsg;
    this.viewBlock = viewBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvatarMsgEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvatarMsgEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_avatar_msg_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvatarMsgEditViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is et_msg, iv_option, iv_send, tv_msg, view_block; if iv_send and view_block are both
    // missing, the message names iv_send, because the break happens at the first failure.
    missingId: {
      id = R.id.et_msg;
      EmotionEditText etMsg = rootView.findViewById(id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      HwRecordButton tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.view_block;
      View viewBlock = rootView.findViewById(id);
      if (viewBlock == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root itself must be a ConstraintLayout.
      return new LayoutAvatarMsgEditViewBinding((ConstraintLayout) rootView, etMsg, ivOption, ivSend,
          tvMsg, viewBlock);
    }
    // Resolves the ID left in id into its resource name; this runs only on the break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
