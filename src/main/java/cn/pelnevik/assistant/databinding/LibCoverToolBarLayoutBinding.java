/*
 * Gives typed access to the views of the lib_cover_tool_bar_layout layout: a FrameLayout root
 * holding three ImageViews, a TextView and a plain View. The inflate overloads and bind all return
 * a binding whose final fields are resolved once, in bind, from the root view.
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
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;

public final class LibCoverToolBarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView libImgBack;

  @NonNull
  public final ImageView libImgItemLeft;

  @NonNull
  public final ImageView libImgItemRight;

  @NonNull
  public final TextView libTextViewMyTitle;

  /**
   * Held as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View libTitleBg;

  private LibCoverToolBarLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView libImgBack,
      @NonNull ImageView libImgItemLeft, @NonNull ImageView libImgItemRight,
      @NonNull TextView libTextViewMyTitle, @NonNull View libTitleBg) {
    this.rootView = rootView;
    this.libImgBack = libImgBack;
    this.libImgItemLeft = libImgItemLeft;
    this.libImgItemRight = libImgItemRight;
    this.libTextViewMyTitle = libTextViewMyTitle;
    this.libTitleBg = libTitleBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibCoverToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCoverToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, its layout parameters are applied even though the root is not
    // attached here. The check below attaches only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_cover_tool_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCoverToolBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in field order, and the first null one breaks out with id naming that view.
    // A root lacking lib_img_item_right reports it even if lib_title_bg is also absent.
    missingId: {
      id = R.id.lib_img_back;
      ImageView libImgBack = rootView.findViewById(id);
      if (libImgBack == null) {
        break missingId;
      }

      id = R.id.lib_img_item_left;
      ImageView libImgItemLeft = rootView.findViewById(id);
      if (libImgItemLeft == null) {
        break missingId;
      }

      id = R.id.lib_img_item_right;
      ImageView libImgItemRight = rootView.findViewById(id);
      if (libImgItemRight == null) {
        break missingId;
      }

      id = R.id.lib_textView_myTitle;
      TextView libTextViewMyTitle = rootView.findViewById(id);
      if (libTextViewMyTitle == null) {
        break missingId;
      }

      id = R.id.lib_title_bg;
      View libTitleBg = rootView.findViewById(id);
      if (libTitleBg == null) {
        break missingId;
      }

      return new LibCoverToolBarLayoutBinding((FrameLayout) rootView, libImgBack, libImgItemLeft,
          libImgItemRight, libTextViewMyTitle, libTitleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
