/*
 * Typed view references for the date picker dialog layout: a LinearLayout root holding a
 * DateTimePicker plus cancel and confirm TextViews. Callers get an instance through inflate or
 * bind. bind finds each view by id and throws if any is absent, so every field is set once an
 * instance exists.
 */
package com.bradafen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.common.R;

/** Binds common_date_picker_dialog (written by hand in the generated shape). */
public final class CommonDatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.loper7.date_time_picker.DateTimePicker datePicker;

  @NonNull
  public final android.widget.TextView datePickerCancel;

  @NonNull
  public final android.widget.TextView datePickerConfirm;

  private CommonDatePickerDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.loper7.date_time_picker.DateTimePicker datePicker, @NonNull android.widget.TextView datePickerCancel, @NonNull android.widget.TextView datePickerConfirm) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.datePickerCancel = datePickerCancel;
    this.datePickerConfirm = datePickerConfirm;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static CommonDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. attachToParent true adds the root afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDatePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this labeled block leaves it at the
    // first missing view. For example, it holds date_picker_cancel if the picker was found but the
    // cancel button wasn't.
    missingId: {
      id = R.id.date_picker;
      com.loper7.date_time_picker.DateTimePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.date_picker_cancel;
      android.widget.TextView datePickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (datePickerCancel == null) {
        break missingId;
      }

      id = R.id.date_picker_confirm;
      android.widget.TextView datePickerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (datePickerConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout.
      return new CommonDatePickerDialogBinding((android.widget.LinearLayout) rootView, datePicker, datePickerCancel, datePickerConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
