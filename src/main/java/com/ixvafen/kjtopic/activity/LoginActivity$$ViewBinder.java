/*
 * Wires LoginActivity's views through ButterKnife. bind finds the two text inputs by id and stores
 * them in the activity's fields, then gives the login, register and forgot-password views click
 * listeners that all call the activity's message method. unbind clears only the two field
 * references; the listeners stay on their views. findRequiredView throws when an id is missing
 * from the layout, and the quoted text names the field or method in that error.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
    target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_login, "method 'message'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap reaches message
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgot, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked) {
        target.message(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_tel = null;
    target.et_password = null;
  }
}
