/*
 * Collects the views of dialog_record under a ConstraintLayout root: a WXVoiceButton, a background
 * image, two hint texts and a plain view. Callers use inflate to build the tree, or bind to wrap
 * one built elsewhere; both paths end in bind. bind resolves the five children in a fixed order
 * and either constructs the binding or throws, naming the first absent ID.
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
import cn.pelnevik.assistant.record.WXVoiceButton;

public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as WXVoiceButton, so the view with ID btn_wx_voice must be that class or a subclass; the
   * generic result of findViewById is cast at the assignment and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final WXVoiceButton btnWxVoice;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCancelHint;

  @NonNull
  public final TextView tvSendHint;

  /**
   * Held as a plain View, so a view of any type with ID view_hover satisfies the lookup.
   */
  @NonNull
  public final View viewHover;

  private DialogRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull WXVoiceButton btnWxVoice, @NonNull ImageView ivBg, @NonNull TextView tvCancelHint,
      @NonNull TextView tvSendHint, @NonNull View viewHover) {
    this.rootView = rootView;
    this.btnWxVoice = btnWxVoice;
    this.ivBg = ivBg;
    this.tvCancelHint = tvCancelHint;
    this.tvSendHint = tvSendHint;
    this.viewHover = viewHover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the dialog root rather than parent; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order btn_wx_voice, iv_bg, tv_cancel_hint, tv_send_hint, view_hover; a
    // break after any lookup leaves id set to that view's ID.
    missingId: {
      id = R.id.btn_wx_voice;
      WXVoiceButton btnWxVoice = rootView.findViewById(id);
      if (btnWxVoice == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_cancel_hint;
      TextView tvCancelHint = rootView.findViewById(id);
      if (tvCancelHint == null) {
        break missingId;
      }

      id = R.id.tv_send_hint;
      TextView tvSendHint = rootView.findViewById(id);
      if (tvSendHint == null) {
        break missingId;
      }

      id = R.id.view_hover;
      View viewHover = rootView.findViewById(id);
      if (viewHover == null) {
        break missingId;
      }

      return new DialogRecordBinding((ConstraintLayout) rootView, btnWxVoice, ivBg, tvCancelHint,
          tvSendHint, viewHover);
    }
    // The message carries the resolved resource name of the first missing view, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
