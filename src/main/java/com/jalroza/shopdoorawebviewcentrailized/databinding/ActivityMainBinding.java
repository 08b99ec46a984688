/*
 * Binds the activity_main layout: a WebView, a loading panel with its text, and an included splash
 * layout, all under a ConstraintLayout root. inflate feeds into bind, which resolves each child by
 * id in a fixed order and throws on the first one absent, naming it in the message. The included
 * layout becomes a nested ActivitySplashScreenBinding, so its own views are checked at the same
 * time, and a missing view inside it surfaces from that nested bind.
 */
package com.jalroza.shopdoorawebviewcentrailized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalroza.shopdoorawebviewcentrailized.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivitySplashScreenBinding includeWelcome;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final WebView webView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivitySplashScreenBinding includeWelcome,
      @NonNull LinearLayout loadingLayout, @NonNull ConstraintLayout mainParent,
      @NonNull TextView txtLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.includeWelcome = includeWelcome;
    this.loadingLayout = loadingLayout;
    this.mainParent = mainParent;
    this.txtLoading = txtLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeWelcome;
      View includeWelcome = ViewBindings.findChildViewById(rootView, id);
      if (includeWelcome == null) {
        break missingId;
      }
      // The nested bind runs its own checks and throws with its own missing id before any later
      // view here is looked up.
      ActivitySplashScreenBinding binding_includeWelcome = ActivitySplashScreenBinding.bind(includeWelcome);

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root itself serves as mainParent, so it needs no lookup or null check. getRoot and
      // mainParent return the same view.
      ConstraintLayout mainParent = (ConstraintLayout) rootView;

      id = R.id.txtLoading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, binding_includeWelcome,
          loadingLayout, mainParent, txtLoading, webView);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
