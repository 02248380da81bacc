/*
 * Binds the settings screen's views onto a SettingHelper and clears them again. The constructor
 * looks up each view by resource id in the given source view and writes it straight into the
 * helper's package-visible fields. unbind later nulls those same fields so the helper stops
 * holding the views. The two must run in that order: construct once, then unbind once.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

public class SettingHelper_ViewBinding implements Unbinder {
  /**
   * Holds the helper only between construction and unbind; a null value marks the binding as
   * already released.
   */
  private SettingHelper target;

  /**
   * Must run on the UI thread. Each lookup throws an exception whose message carries the quoted
   * field description if the id is absent from source or its view is not of the given class. A
   * layout change that drops or retypes one of these ids therefore fails here rather than later as
   * a null field.
   */
  @UiThread
  public SettingHelper_ViewBinding(SettingHelper target, View source) {
    this.target = target;

    target.topLeftSetting = Utils.findRequiredViewAsType(source, R.id.top_left_setting, "field 'topLeftSetting'", ImageButton.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_container, "field 'settingLayout'", RelativeLayout.class);
    target.exitSettingButton = Utils.findRequiredViewAsType(source, R.id.exit_setting, "field 'exitSettingButton'", Button.class);
    target.themeSwitch = Utils.findRequiredViewAsType(source, R.id.theme_switch, "field 'themeSwitch'", Switch.class);
    target.stylusOnlySwitch = Utils.findRequiredViewAsType(source, R.id.stylus_only_switch, "field 'stylusOnlySwitch'", Switch.class);
    target.exportBackupButton = Utils.findRequiredViewAsType(source, R.id.export_button, "field 'exportBackupButton'", Button.class);
    target.exportBackupNameEditText = Utils.findRequiredViewAsType(source, R.id.backup_name_edittext, "field 'exportBackupNameEditText'", EditText.class);
    target.refreshImportBackupButton = Utils.findRequiredViewAsType(source, R.id.refresh_imported_backup_button, "field 'refreshImportBackupButton'", ImageButton.class);
    // Both empty-list placeholders are looked up as LinearLayout despite their Text suffix, so the
    // layout must declare them as that class or a subclass.
    target.emptyImportedBackupText = Utils.findRequiredViewAsType(source, R.id.empty_imported_backup_list_text, "field 'emptyImportedBackupText'", LinearLayout.class);
    target.importedBackupList = Utils.findRequiredViewAsType(source, R.id.imported_backup_list, "field 'importedBackupList'", RecyclerView.class);
    target.importBackupButton = Utils.findRequiredViewAsType(source, R.id.import_backup_button, "field 'importBackupButton'", Button.class);
    target.refreshImportBookButton = Utils.findRequiredViewAsType(source, R.id.refresh_imported_book_button, "field 'refreshImportBookButton'", ImageButton.class);
    target.emptyImportedBookText = Utils.findRequiredViewAsType(source, R.id.empty_imported_book_list_text, "field 'emptyImportedBookText'", LinearLayout.class);
    target.importedBookList = Utils.findRequiredViewAsType(source, R.id.imported_book_list, "field 'importedBookList'", RecyclerView.class);
    target.okImportBookButton = Utils.findRequiredViewAsType(source, R.id.import_book_button, "field 'okImportBookButton'", Button.class);
    target.nonSuccessText = Utils.findRequiredViewAsType(source, R.id.non_success_textview, "field 'nonSuccessText'", TextView.class);
    target.SuccessText = Utils.findRequiredViewAsType(source, R.id.success_textview, "field 'SuccessText'", TextView.class);
    target.sureImportBackupMessageLayout = Utils.findRequiredViewAsType(source, R.id.sure_selected_backup_import_layout, "field 'sureImportBackupMessageLayout'", RelativeLayout.class);
    target.exportBackupLightButton = Utils.findRequiredViewAsType(source, R.id.export_backup_light_button, "field 'exportBackupLightButton'", Button.class);
    target.exportBackupLightText = Utils.findRequiredViewAsType(source, R.id.export_backup_light_textview, "field 'exportBackupLightText'", TextView.class);
    target.importBackupLightButton = Utils.findRequiredViewAsType(source, R.id.import_backup_light_button, "field 'importBackupLightButton'", Button.class);
    target.importBackupLightText = Utils.findRequiredViewAsType(source, R.id.import_backup_light_textview, "field 'importBackupLightText'", TextView.class);
    target.importBookLightButton = Utils.findRequiredViewAsType(source, R.id.import_book_light_button, "field 'importBookLightButton'", Button.class);
    target.importBookLightText = Utils.findRequiredViewAsType(source, R.id.import_book_light_textview, "field 'importBookLightText'", TextView.class);
  }

  /**
   * Releases the views; a second call throws because target was already cleared by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before touching the fields makes any repeated
    // unbind stop at the null check instead of reaching the helper again.
    SettingHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there needs a matching line
    // here, or the helper keeps a reference to its view.
    target.topLeftSetting = null;
    target.settingLayout = null;
    target.exitSettingButton = null;
    target.themeSwitch = null;
    target.stylusOnlySwitch = null;
    target.exportBackupButton = null;
    target.exportBackupNameEditText = null;
    target.refreshImportBackupButton = null;
    target.emptyImportedBackupText = null;
    target.importedBackupList = null;
    target.importBackupButton = null;
    target.refreshImportBookButton = null;
    target.emptyImportedBookText = null;
    target.importedBookList = null;
    target.okImportBookButton = null;
    target.nonSuccessText = null;
    target.SuccessText = null;
    target.sureImportBackupMessageLayout = null;
    target.exportBackupLightButton = null;
    target.exportBackupLightText = null;
    target.importBackupLightButton = null;
    target.importBackupLightText = null;
    target.importBookLightButton = null;
    target.importBookLightText = null;
  }
}
