/*
 * Binds the activity_splash_screen layout, giving typed access to a start button, an app logo, a
 * loading image and a nested first-splash layout. bind checks the children in order (button,
 * nested layout, logo, loading image) and throws on the first one absent. ActivityMainBinding
 * calls this bind on its includeWelcome view, so a failure here also surfaces through that outer
 * bind.
 */
package com.jalroza.shopdoorawebviewcentrailized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalroza.shopdoorawebviewcentrailized.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final FirstSplashScreenLayoutBinding firstSplash;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ImageView ivLoading;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStart, @NonNull FirstSplashScreenLayoutBinding firstSplash,
      @NonNull ImageView imgAppLogo, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.firstSplash = firstSplash;
    this.imgAppLogo = imgAppLogo;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.first_splash;
      View firstSplash = ViewBindings.findChildViewById(rootView, id);
      if (firstSplash == null) {
        break missingId;
      }
      // The first_splash child gets its own binding, whose bind checks its gif, logo and loading
      // image. A missing one there throws with that inner id rather than an id from this layout.
      FirstSplashScreenLayoutBinding binding_firstSplash = FirstSplashScreenLayoutBinding.bind(firstSplash);

      id = R.id.img_app_logo;
      ImageView imgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, btnStart,
          binding_firstSplash, imgAppLogo, ivLoading);
    }
    // Because the checks run in order, a layout missing both btnStart and img_app_logo reports
    // only btnStart, since the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
