/*
 * Password change screen. The old, new and confirm fields share one TextWatcher, which re-checks
 * all three after every edit and enables the commit button only when none is empty after trimming
 * and the new password equals the confirmation. Tapping commit sends the trimmed old and new
 * passwords to ModifyPasswordPresenter. The presenter then calls back either modifySuccess, which
 * sends the user to a fresh login task, or modifyFailure, which shows its message.
 */
package com.zalnonex.oemp.mine;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.login.LoginActivity;

public class ModifyPasswordActivity extends BaseActivity implements ModifyPasswordView, View.OnClickListener {

    ModifyPasswordPresenter presenter;
    EditText etOldPassword, etNewPassword, etConfirmNewPassword;
    Button btnCommit;

    @Override
    protected void initPresenter() {
        presenter = new ModifyPasswordPresenter();
    }

    /**
     * Returns the instance built in initPresenter, so the base class and this screen share one
     * presenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_modify_password;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M). Older devices keep the
        // default status bar, and content is laid out behind the bar only on 23 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("修改密码");
        etOldPassword = findViewById(R.id.et_modify_password_old_password);
        etNewPassword = findViewById(R.id.et_modify_password_new_password);
        etConfirmNewPassword = findViewById(R.id.et_modify_password_confirm_new_password);

        btnCommit = findViewById(R.id.btn_modify_password_commit);
    }

    @Override
    protected void initData() {
        // Uses btnCommit and the three fields, so initView must already have assigned them.
        btnCommit.setOnClickListener(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    // Checks all three fields, not just the one edited. For example, old "a", new
                    // "b" and confirm "b " trims to "b", so the button is enabled.
                    btnCommit.setEnabled(verifyPasswordLegality());
            }
        };

        // The same watcher instance is attached to all three fields, so editing any one of them
        // refreshes the button.
        etOldPassword.addTextChangedListener(textWatcher);
        etNewPassword.addTextChangedListener(textWatcher);
        etConfirmNewPassword.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_modify_password_commit) {
            // The values are trimmed the same way as in verifyPasswordLegality, so what was
            // validated is what gets sent. The confirmation is only used locally and is never
            // sent.
            String oldPassword = etOldPassword.getText().toString().trim();
            String newPassword = etNewPassword.getText().toString().trim();
            presenter.modifyPassword(oldPassword, newPassword);
        }
    }

    /**
     * 验证密码是否合法
     * @return true 为密码合法
     */
    private boolean verifyPasswordLegality() {
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String confirmPassword = etConfirmNewPassword.getText().toString().trim();
        // A field holding only spaces trims to empty and keeps the button disabled.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            return false;
        }
        // String.equals is case-sensitive, so "Abc" and "abc" do not match.
        if (!newPassword.equals(confirmPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public void modifySuccess() {
        showToast("修改成功");
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to
        // screens opened before the change. finish() then removes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void modifyFailure(String message) {
        // The message comes from the presenter, for example "密码错误" when the server answers 403.
        showToast(message);
    }
}
