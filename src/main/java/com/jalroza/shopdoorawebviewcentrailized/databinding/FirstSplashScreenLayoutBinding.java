/*
 * Binds first_splash_screen_layout: a GifImageView, an app logo and a loading image under a
 * ConstraintLayout root. bind looks up the children in that order and throws on the first one
 * absent. ActivitySplashScreenBinding calls this bind on its first_splash view, so failures here
 * also surface through that outer bind.
 */
package com.jalroza.shopdoorawebviewcentrailized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalroza.shopdoorawebviewcentrailized.R;

import pl.droidsonroids.gif.GifImageView;

public final class FirstSplashScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstFlash;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ImageView ivLoading;

  private FirstSplashScreenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstFlash, @NonNull GifImageView gifLoading,
      @NonNull ImageView imgAppLogo, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.firstFlash = firstFlash;
    this.gifLoading = gifLoading;
    this.imgAppLogo = imgAppLogo;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstSplashScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstSplashScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.first_splash_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstSplashScreenLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // firstFlash is the root itself, so it needs no lookup and is the same view getRoot returns.
      // A root that is not a ConstraintLayout throws a ClassCastException here, before any id
      // check.
      ConstraintLayout firstFlash = (ConstraintLayout) rootView;

      id = R.id.gif_loading;
      // The assignment casts to GifImageView, so a plain ImageView with the id gif_loading fails
      // with a ClassCastException rather than the missing-id exception.
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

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

      return new FirstSplashScreenLayoutBinding((ConstraintLayout) rootView, firstFlash, gifLoading,
          imgAppLogo, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
