/*
 * After bind stores the views, the listeners it attaches keep the clear buttons, the password eye
 * toggle and the submit button in step with text and focus. Text changes in either field call
 * updateSubmitButton, which enables submit only when both trimmed texts are non-empty. A focus
 * change shows the focused field's clear button and hides the other field's. The passwordVisible,
 * searchFocused and passwordFocused flags are shared by the listeners and gate what the private
 * setters show.
 */
package app.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

import app.base.DimenRes;

/**
 * 统一管理搜索/密码输入框的清除按钮与可见性切换逻辑。
 * 适用于 EditText + clear 按钮 + 眼睛按钮的输入行。
 */
public final class InputFieldController {
    private EditText searchInput;
    private ImageView searchClearButton;
    private EditText passwordInput;
    private ImageView passwordToggle;
    private ImageView passwordClearButton;
    private TextView submitButton;
    @Nullable
    private PasswordVisibilityListener visibilityListener;

    /**
     * Starts as true, so the first toggle click switches to hidden text and the show-password
     * icon; it tracks clicks only and does not read the input's initial transformation.
     */
    private boolean passwordVisible = true;
    /**
     * Set by the focus listeners and checked by the clear-button setters, so a clear button can
     * appear only for a field that currently has focus.
     */
    private boolean searchFocused;
    private boolean passwordFocused;

    public interface PasswordVisibilityListener {
        void updatePasswordVisibleView();
    }

    /**
     * Each call adds listeners again: text watchers pile up on the inputs, while click, focus and
     * editor-action listeners replace the earlier ones.
     */
    public void bind(
            @Nullable EditText searchInput,
            @Nullable ImageView searchClearButton,
            @Nullable EditText passwordInput,
            @Nullable ImageView passwordToggle,
            @Nullable ImageView passwordClearButton,
            @Nullable TextView submitButton,
            @Nullable PasswordVisibilityListener visibilityListener
    ) {
        this.searchInput = searchInput;
        this.searchClearButton = searchClearButton;
        this.passwordInput = passwordInput;
        this.passwordToggle = passwordToggle;
        this.passwordClearButton = passwordClearButton;
        this.submitButton = submitButton;
        this.visibilityListener = visibilityListener;
        bindSearchListeners();
        bindPasswordListeners();
    }

    // Kotlin 默认参数桥接：mask 的 0x20 / 0x40 位表示 submitButton / visibilityListener 使用默认值 null
    public static void bind$default(
            InputFieldController controller,
            EditText searchInput,
            ImageView searchClearButton,
            EditText passwordInput,
            ImageView passwordToggle,
            ImageView passwordClearButton,
            TextView submitButton,
            PasswordVisibilityListener visibilityListener,
            int mask,
            Object marker
    ) {
        // For example, mask 0x60 passes null for both; no other bit is read, so the first five
        // views are passed through as given.
        controller.bind(searchInput, searchClearButton, passwordInput, passwordToggle, passwordClearButton,
                (mask & 0x20) != 0 ? null : submitButton,
                (mask & 0x40) != 0 ? null : visibilityListener);
    }

    public String getSearchText() {
        return StringUtils2.trimWhitespace(String.valueOf(searchInput == null ? null : searchInput.getText()));
    }

    public String getPasswordText() {
        return StringUtils2.trimWhitespace(String.valueOf(passwordInput == null ? null : passwordInput.getText()));
    }

    public boolean isPasswordVisible() {
        return passwordVisible;
    }

    public void updateSubmitButton() {
        // Enabled state, clickability and alpha all follow this one flag, so a disabled button is
        // also dimmed to 0.2.
        boolean enabled = getSearchText().length() > 0 && getPasswordText().length() > 0;
        if (submitButton != null) {
            submitButton.setEnabled(enabled);
        }
        if (submitButton != null) {
            submitButton.setClickable(enabled);
        }
        if (submitButton != null) {
            submitButton.setAlpha(enabled ? 1.0f : 0.2f);
        }
    }

    private void bindSearchListeners() {
        if (searchClearButton != null) {
            // Clearing the Editable fires the text watcher, which then hides this button and
            // refreshes the submit button.
            searchClearButton.setOnClickListener(v -> {
                if (searchInput == null) {
                    return;
                }
                Editable editable = searchInput.getText();
                if (editable != null) {
                    editable.clear();
                }
            });
        }
        if (searchInput != null) {
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Non-empty text alone is not enough: setSearchClearVisible also requires
                    // searchFocused, so typing into an unfocused field keeps the button hidden.
                    setSearchClearVisible(s.length() > 0);
                    updateSubmitButton();
                }
            });

            searchInput.setOnFocusChangeListener((v, hasFocus) -> {
                searchFocused = hasFocus;
                // Any focus change on the search field hides the password clear button, so moving
                // between fields does not leave the other field's button showing.
                setPasswordClearVisible(false);
                boolean visible = searchFocused
                        && searchInput != null
                        && searchInput.getText() != null
                        && searchInput.getText().length() > 0;
                setSearchClearVisible(visible);
            });
        }
    }

    private void bindPasswordListeners() {
        if (passwordClearButton != null) {
            // As with the search field, clearing triggers the password text watcher, which hides
            // the toggle and the clear button and refreshes submit.
            passwordClearButton.setOnClickListener(v -> {
                if (passwordInput == null) {
                    return;
                }
                Editable editable = passwordInput.getText();
                if (editable != null) {
                    editable.clear();
                }
            });
        }
        if (passwordInput != null) {
            passwordInput.setOnFocusChangeListener((v, hasFocus) -> {
                passwordFocused = hasFocus;
                setSearchClearVisible(false);
                boolean visible = passwordFocused
                        && passwordInput != null
                        && passwordInput.getText() != null
                        && passwordInput.getText().length() > 0;
                setPasswordClearVisible(visible);
            });
        }

        if (passwordInput != null) {
            passwordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // With text present, the toggle display is left to visibilityListener when one
                    // is set; otherwise the toggle and, if the field is focused, the clear button
                    // are shown. Empty text hides both.
                    if (s.length() > 0) {
                        if (visibilityListener != null) {
                            visibilityListener.updatePasswordVisibleView();
                            updateSubmitButton();
                        } else {
                            setPasswordToggleVisible(true);
                            updateSubmitButton();
                        }
                    } else {
                        setPasswordToggleVisible(false);
                        updateSubmitButton();
                    }
                }
            });

            passwordInput.setOnEditorActionListener((v, actionId, event) -> {
                // NEXT, DONE, GO and SEND all submit through a click on the submit button, and
                // returning true consumes the action even when there is no button; other actions
                // fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (submitButton != null) {
                        submitButton.performClick();
                    }
                    return true;
                }
                return false;
            });
        }
        if (passwordToggle != null) {
            passwordToggle.setOnClickListener(v -> {
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    if (passwordToggle != null) {
                        passwordToggle.setImageResource(DimenRes.hidePasswordIconRes);
                    }
                    if (passwordInput != null) {
                        // HideReturnsTransformationMethod shows the characters and only hides line
                        // breaks, which is how the visible state is drawn.
                        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                } else {
                    if (passwordToggle != null) {
                        passwordToggle.setImageResource(DimenRes.showPasswordIconRes);
                    }
                    if (passwordInput != null) {
                        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
                // Puts the cursor after the text once the display has switched; the position comes
                // from getPasswordText, so it uses the trimmed length.
                if (getPasswordText().length() > 0) {
                    if (passwordInput != null) {
                        passwordInput.setSelection(getPasswordText().length());
                    }
                }
            });
        }
    }

    private void setSearchClearVisible(boolean visible) {
        // Returns early when the button already has the wanted visibility, so no redundant
        // setVisibility call is made; a show request while the field is unfocused is treated as
        // hide.
        if (visible && searchFocused) {
            if (searchClearButton != null && searchClearButton.getVisibility() == View.VISIBLE) {
                return;
            }
            if (searchClearButton != null) {
                searchClearButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (searchClearButton != null && searchClearButton.getVisibility() == View.GONE) {
                return;
            }
            if (searchClearButton != null) {
                searchClearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rules as setSearchClearVisible, gated by passwordFocused instead.
     */
    private void setPasswordClearVisible(boolean visible) {
        if (visible && passwordFocused) {
            if (passwordClearButton != null && passwordClearButton.getVisibility() == View.VISIBLE) {
                return;
            }
            if (passwordClearButton != null) {
                passwordClearButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (passwordClearButton != null && passwordClearButton.getVisibility() == View.GONE) {
                return;
            }
            if (passwordClearButton != null) {
                passwordClearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The clear button follows the toggle, still subject to the passwordFocused check in
     * setPasswordClearVisible.
     */
    private void setPasswordToggleVisible(boolean visible) {
        if (visible) {
            if (passwordToggle != null) {
                passwordToggle.setVisibility(View.VISIBLE);
            }
        } else {
            if (passwordToggle != null) {
                passwordToggle.setVisibility(View.GONE);
            }
        }
        setPasswordClearVisible(visible);
    }
}
