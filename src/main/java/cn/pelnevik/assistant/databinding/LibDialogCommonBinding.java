/*
 * Gives typed access to the views of the lib_dialog_common layout, a RelativeLayout root holding
 * buttons, text views, a ViewStub and several LinearLayout containers. Both inflate overloads end
 * in bind, which resolves every view once into a final field. libLayoutAll and getRoot return the
 * same root object, while the other twelve fields come from ID lookups under it.
 */
package cn.pelnevik.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;

public final class LibDialogCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button libButtonCancel;

  @NonNull
  public final Button libButtonConfirm;

  @NonNull
  public final TextView libContentNoTitle;

  /**
   * Holds the ViewStub as found at bind time. Once the stub is inflated it is replaced in the
   * hierarchy, so this field keeps pointing at the stub rather than at the inflated content.
   */
  @NonNull
  public final ViewStub libContentStub;

  @NonNull
  public final TextView libContentTitle;

  @NonNull
  public final TextView libContentValue;

  @NonNull
  public final LinearLayout libDialogButton;

  @NonNull
  public final LinearLayout libDialogContent;

  /**
   * Same object as rootView; bind fills it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout libLayoutAll;

  @NonNull
  public final LinearLayout libLayoutBackground;

  @NonNull
  public final LinearLayout libLayoutNoTitle;

  @NonNull
  public final LinearLayout libLayoutUser;

  @NonNull
  public final LinearLayout libLayoutWithTitle;

  private LibDialogCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button libButtonCancel, @NonNull Button libButtonConfirm,
      @NonNull TextView libContentNoTitle, @NonNull ViewStub libContentStub,
      @NonNull TextView libContentTitle, @NonNull TextView libContentValue,
      @NonNull LinearLayout libDialogButton, @NonNull LinearLayout libDialogContent,
      @NonNull RelativeLayout libLayoutAll, @NonNull LinearLayout libLayoutBackground,
      @NonNull LinearLayout libLayoutNoTitle, @NonNull LinearLayout libLayoutUser,
      @NonNull LinearLayout libLayoutWithTitle) {
    this.rootView = rootView;
    this.libButtonCancel = libButtonCancel;
    this.libButtonConfirm = libButtonConfirm;
    this.libContentNoTitle = libContentNoTitle;
    this.libContentStub = libContentStub;
    this.libContentTitle = libContentTitle;
    this.libContentValue = libContentValue;
    this.libDialogButton = libDialogButton;
    this.libDialogContent = libDialogContent;
    this.libLayoutAll = libLayoutAll;
    this.libLayoutBackground = libLayoutBackground;
    this.libLayoutNoTitle = libLayoutNoTitle;
    this.libLayoutUser = libLayoutUser;
    this.libLayoutWithTitle = libLayoutWithTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is left to the check below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lib_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibDialogCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups run in field order, and the first null one breaks out with id still naming
    // that view. A root lacking lib_button_confirm reports it, and none of the later lookups run.
    missingId: {
      id = R.id.lib_button_cancel;
      Button libButtonCancel = rootView.findViewById(id);
      if (libButtonCancel == null) {
        break missingId;
      }

      id = R.id.lib_button_confirm;
      Button libButtonConfirm = rootView.findViewById(id);
      if (libButtonConfirm == null) {
        break missingId;
      }

      id = R.id.lib_content_no_title;
      TextView libContentNoTitle = rootView.findViewById(id);
      if (libContentNoTitle == null) {
        break missingId;
      }

      // Once a ViewStub has been inflated it leaves the hierarchy. Binding such a view again finds
      // no lib_content_stub here, unless the inflated content was given that same ID.
      id = R.id.lib_content_stub;
      ViewStub libContentStub = rootView.findViewById(id);
      if (libContentStub == null) {
        break missingId;
      }

      id = R.id.lib_content_title;
      TextView libContentTitle = rootView.findViewById(id);
      if (libContentTitle == null) {
        break missingId;
      }

      id = R.id.lib_content_value;
      TextView libContentValue = rootView.findViewById(id);
      if (libContentValue == null) {
        break missingId;
      }

      id = R.id.lib_dialog_button;
      LinearLayout libDialogButton = rootView.findViewById(id);
      if (libDialogButton == null) {
        break missingId;
      }

      id = R.id.lib_dialog_content;
      LinearLayout libDialogContent = rootView.findViewById(id);
      if (libDialogContent == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if the view passed in is not
      // a RelativeLayout.
      RelativeLayout libLayoutAll = (RelativeLayout) rootView;

      id = R.id.lib_layout_background;
      LinearLayout libLayoutBackground = rootView.findViewById(id);
      if (libLayoutBackground == null) {
        break missingId;
      }

      id = R.id.lib_layout_no_title;
      LinearLayout libLayoutNoTitle = rootView.findViewById(id);
      if (libLayoutNoTitle == null) {
        break missingId;
      }

      id = R.id.lib_layout_user;
      LinearLayout libLayoutUser = rootView.findViewById(id);
      if (libLayoutUser == null) {
        break missingId;
      }

      id = R.id.lib_layout_with_title;
      LinearLayout libLayoutWithTitle = rootView.findViewById(id);
      if (libLayoutWithTitle == null) {
        break missingId;
      }

      return new LibDialogCommonBinding((RelativeLayout) rootView, libButtonCancel, libButtonConfirm,
          libContentNoTitle, libContentStub, libContentTitle, libContentValue, libDialogButton,
          libDialogContent, libLayoutAll, libLayoutBackground, libLayoutNoTitle, libLayoutUser,
          libLayoutWithTitle);
    }
    // Reached only through a break, with id naming the first view not found. getResourceName gives
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
