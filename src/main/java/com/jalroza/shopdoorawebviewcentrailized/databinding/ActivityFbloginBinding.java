/*
 * Binds the activity_fblogin layout to typed fields for a profile image, a progress bar and a
 * WebView under a ConstraintLayout root. Both inflate overloads end in bind, which looks up each
 * child by id. It either builds the binding with all three views or throws, so a constructed
 * binding never holds a null view.
 */
package com.jalroza.shopdoorawebviewcentrailized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalroza.shopdoorawebviewcentrailized.R;

public final class ActivityFbloginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityFbloginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProfile,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFbloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFbloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout params. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fblogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFbloginBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress. After a break out of the labeled block, it names
    // the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityFbloginBinding((ConstraintLayout) rootView, ivProfile, progressBar,
          webView);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing progress bar
    // yields a message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
