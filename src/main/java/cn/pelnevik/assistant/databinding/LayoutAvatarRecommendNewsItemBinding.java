/*
 * Gives typed access to the views of the layout_avatar_recommend_news_item layout, a ShadowLayout
 * root holding a RecyclerView and a TextView. Both inflate overloads end in bind, which looks up
 * each child once and fixes it in a final field.
 */
package cn.pelnevik.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelnevik.assistant.R;

import com.lihang.ShadowLayout;

public final class LayoutAvatarRecommendNewsItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvSwitch;

  private LayoutAvatarRecommendNewsItemBinding(@NonNull ShadowLayout rootView,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.rvRecommend = rvRecommend;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvatarRecommendNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvatarRecommendNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters. Attaching is done by hand
    // below, so a null parent works when attachToParent is false but fails at addView when it is
    // true.
    View root = inflater.inflate(R.layout.layout_avatar_recommend_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvatarRecommendNewsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the first null lookup breaks out with id still naming that
    // view. A root lacking only tv_switch fails with a message naming tv_switch.
    missingId: {
      id = R.id.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ShadowLayout; any other root type throws
      // ClassCastException even when both children were found.
      return new LayoutAvatarRecommendNewsItemBinding((ShadowLayout) rootView, rvRecommend,
          tvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
