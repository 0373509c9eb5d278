/*
 * Gives typed access to the activity_login form views: two check boxes, the user name and password
 * input layouts with their edit texts, and the sign-in button. Every static inflate and bind
 * factory ends in ViewDataBinding's inflateInternal or bind with the activity_login layout id. The
 * concrete binding for that layout then fills the final fields through the protected constructor.
 * Overloads without a component pass DataBindingUtil's default component, and the overloads that
 * take one are deprecated.
 */
package com.unicom.yuhetian.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the activity_login layout. It holds the login form views found by id; the layout binds no variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox loginAutoCheck;

  @NonNull
  public final android.widget.CheckBox loginZhCheck;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mPasswordEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout mPasswordInputLayout;

  @NonNull
  public final android.widget.Button mSignInBt;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText mUserNameEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout mUserNameInputLayout;

  /**
   * Subclasses pass in the views already found in the layout. _localFieldCount is the number of
   * observed fields the subclass tracks, and it goes to ViewDataBinding unchanged.
   */
  protected ActivityLoginBinding(@Nullable java.lang.Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount,
      android.widget.CheckBox loginAutoCheck,
      android.widget.CheckBox loginZhCheck,
      com.google.android.material.textfield.TextInputEditText mPasswordEditText,
      com.google.android.material.textfield.TextInputLayout mPasswordInputLayout,
      android.widget.Button mSignInBt,
      com.google.android.material.textfield.TextInputEditText mUserNameEditText,
      com.google.android.material.textfield.TextInputLayout mUserNameInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginAutoCheck = loginAutoCheck;
    this.loginZhCheck = loginZhCheck;
    this.mPasswordEditText = mPasswordEditText;
    this.mPasswordInputLayout = mPasswordInputLayout;
    this.mSignInBt = mSignInBt;
    this.mUserNameEditText = mUserNameEditText;
    this.mUserNameInputLayout = mUserNameInputLayout;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters, and
   * the caller must add the returned view itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters until it
   * is added somewhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.unicom.yuhetian.R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one. The view is expected to
   * be an activity_login root, because that layout id is what is passed on.
   */
  public static ActivityLoginBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, and this cast narrows it to the login
    // binding.
    return (ActivityLoginBinding)bind(component, view, com.unicom.yuhetian.R.layout.activity_login);
  }
}
